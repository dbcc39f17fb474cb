package ir.evsavan.app.all.Massage.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;

import ir.evsavan.app.Models.newModels.Users.usersStats.UserStats;
import ir.evsavan.app.Models.newModels.Users.usersStats.UserStatsData;
import ir.evsavan.app.Models.newModels.messages.DataGetMessages;
import ir.evsavan.app.Models.newModels.messages.GetMessages;
import ir.evsavan.app.Models.newModels.messages.GetMessagesData;
import ir.evsavan.app.Models.newModels.messages.Message;
import ir.evsavan.app.Models.newModels.messages.UpdateMessageStatus;
import ir.evsavan.app.Models.newModels.messages.getAcceptMessages.AcceptMessageDto;
import ir.evsavan.app.Models.newModels.messages.getAcceptMessages.UpdateAcceptMessage;
import ir.evsavan.app.R;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseFragment;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.util.Collections;
import java.util.List;

public class MassageFragment extends BaseFragment implements MassageActionListener {
    private Context context;

    private InfoEntityMassage infoEntity;

    private String singleType;
    private String arrayAsString;

    private String tab;
    private int position;

    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.mList)
    RecyclerView mListRV;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.etMsg)
    EditText etMsg;
    @BindView(R.id.file_send)
    ImageView fileSend;
    @BindView(R.id.btn_load_again)
    Button btnLoadAgain;
    @BindView(R.id.mBottom)
    RelativeLayout mBottom;
    @BindView(R.id.text_no_massage)
    TxtVP textNoMassage;

    private MassageAdapter adapter;
    private ApiService messageService;

    private Call<GetMessages> messagesCall;
    private Call<UserStats> userStatsCall;
    private Call<UpdateMessageStatus> messageStatusCall;
    private Call<UpdateAcceptMessage> acceptCall;
    private Call<UpdateMessageStatus> sendCall;

    private int themeColor;
    private Typeface typeface2;
    private PrefsHelper prefs3;
    private Handler refreshHandler;
    private Activity activity;
    private List<DataGetMessages> messages = null;
    private int refreshInterval = 15000;

    private boolean hasUnreadSupport = false;
    private boolean hasUnreadManager = false;
    private boolean hasUnreadAccept = false;

    public static MassageFragment newInstance(InfoEntityMassage infoEntity) {
        Bundle args = new Bundle();
        args.putString("SINGLE_TYPE_TYPE_KEY", infoEntity.getSingleType());
        args.putString("ARRAY_LIST", infoEntity.getArrayAsString());
        args.putString("KEY", infoEntity.getTab());
        args.putInt("POSITION_KEY", infoEntity.getPosition());
        MassageFragment fragment = new MassageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle data) {
        infoEntity = data.getParcelable("ARG_INFO_ENTITY");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_massage, container, false);
        context = getActivity() != null ? getActivity() : activity;

        prefs3 = PrefsHelper.getInstance(context);
        themeColor = prefs3.getInt("THEME_COLOR", R.color.color1);
        typeface2 = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.default_font));
        messageService = new ApiClient(getActivity()).getApiService();

        if (getArguments() != null) {
            singleType = getArguments().getString("SINGLE_TYPE_TYPE_KEY");
            tab = getArguments().getString("KEY");
            arrayAsString = getArguments().getString("ARRAY_LIST");
            position = getArguments().getInt("POSITION_KEY");
            Logger.debug("mSingleType:" + singleType + " mArrayAsString:" + arrayAsString + " mTab:" + tab + " mPosition:" + position);
        }

        Logger.debug("******initViews******");

        return view;
    }

    @Override
    protected void loadData() {

        if (!isViewCreated()) {
            Logger.warn("initData");
            return;
        }

        mBottom.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        setupViews();

        fetchMessages();

        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }

        startRefreshTimer();

        Logger.debug("******initData******");

    }

    @Override
    protected void loadTitle(String title) {
        Logger.debug("******setDefaultFragmentTitle******");
    }

    private void setupViews() {

        mListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mListRV.setNestedScrollingEnabled(true);
        }

        // Setup adapter
        adapter = new MassageAdapter(context);
        adapter.setListener(this);
        mListRV.setAdapter(adapter);


        btnLoadAgain.setVisibility(View.GONE);
        btnLoadAgain.setTypeface(typeface2);
        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                fetchMessages();
            }
        });

        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendClicked();
            }
        });

        fileSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickFile();
            }
        });

        etMsg.setTypeface(typeface2);
    }

    @Override
    public void onMessageAction(int messageId, String text, boolean isAccept) {
        showAcceptDialog(messageId, text, isAccept);
    }

    private void showAcceptDialog(final int messageId, final String text, final boolean isAccept) {


        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.default_font));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_chat_accept_message, null);

        TxtVP des = dialogView.findViewById(R.id.des);
        des.setText(isAccept ? getString(R.string.dialog_accept_message_comment_about_place) : getString(R.string.dialog_accept_message_rejection_reason));

        final EditText editText = dialogView.findViewById(R.id.editText);
        editText.setTypeface(typeface);
        editText.setHint(isAccept ? getString(R.string.dialog_accept_message_write_comments_about_place) : getString(R.string.dialog_accept_message_write_reason_dismissing_place));

        Button buttonYes = dialogView.findViewById(R.id.yes);
        Button buttonNo = dialogView.findViewById(R.id.no);
        buttonYes.setTypeface(typeface);
        buttonNo.setTypeface(typeface);
        dialogBuilder.setView(dialogView);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptMessage(messageId, editText.getText().toString(), isAccept);
                dialog.dismiss();
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void acceptMessage(final int messageId, String description, boolean isAccept) {

        mLoading.setVisibility(View.VISIBLE);
        AcceptMessageDto acceptMessageDto = new AcceptMessageDto();
        acceptMessageDto.messageId = messageId;
        acceptMessageDto.description = description;
        acceptMessageDto.isAccepted = isAccept;

        acceptCall = messageService.updateAcceptMessage(acceptMessageDto);

        acceptCall.enqueue(new Callback<UpdateAcceptMessage>() {
            @Override
            public void onResponse(Call<UpdateAcceptMessage> call, Response<UpdateAcceptMessage> response) {

                if (response.isSuccessful()) {

                    Logger.debug("updateAcceptMessage Ok:" + messageId);
                    showCookieBar(false, "", getString(R.string.accept_message_thank_you), "s");

                    fetchMessages();

                } else {

                    showCookieBar(false, "", "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(context, call, response);
                    }

                }
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UpdateAcceptMessage> call, Throwable t) {

                if (getActivity() != null && !call.isCanceled()) {
                    showCookieBar(false, AppConfig.DEBUG ? "خطا" : "", AppConfig.DEBUG ? "" + t.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    Logger.error("" + t.getMessage());

                    if (mLoading != null) {
                        mLoading.setVisibility(View.GONE);
                    }
                }

            }

        });

    }

    public void startRefreshTimer() {

        refreshHandler = new Handler();
        refreshHandler.postDelayed(refreshRunnable, refreshInterval);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    // Periodically polls the user stats and reschedules itself
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) {
                return;
            }

            fetchUserStats();

            refreshHandler.postDelayed(refreshRunnable, refreshInterval);
        }
    };

    private void fetchUserStats() {

        userStatsCall = messageService.getUserStats();
        userStatsCall.enqueue(new Callback<UserStats>() {
            @Override
            public void onResponse(Call<UserStats> call, Response<UserStats> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        final UserStatsData userStatsData = response.body().data;

                        if (userStatsData != null) {
                            Logger.debug("-------------UserStats-------------" + "userStatsData:" + userStatsData.unreadSupportMsgsCount);

                            UserPreferences userPreferences = new UserPreferences(context);
                            userPreferences.saveUserStats(userStatsData);

                            if (userStatsData.unreadSupportMsgsCount > 0) {
                                hasUnreadSupport = true;

                                fetchMessages();
                            } else if (userStatsData.unreadManagerMsgsCount > 0) {
                                hasUnreadManager = true;

                                fetchMessages();
                            } else if (userStatsData.unreadAcceptMsgsCount > 0) {
                                hasUnreadAccept = true;

                                fetchMessages();
                            }

                            UserPreferences userPrefs = new UserPreferences(activity);
                            userPrefs.saveUserStats(userStatsData);

                        }
                    }

                } else {

                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(context, call, response);
                    }

                }
            }

            @Override
            public void onFailure(Call<UserStats> call, Throwable t) {

                if (getActivity() != null && !call.isCanceled()) {
                    if (AppConfig.DEBUG) {
                        showCookieBar(false, AppConfig.DEBUG ? "خطا" : "", "" + t.getMessage(), "e");
                    }
                    Logger.error("" + t.getMessage());

                }
            }
        });

    }

    private void fetchMessages() {

        resetState();

        Logger.debug("-------------getMessagesFromServer-------------");

        if (position == 0) {
            messagesCall = messageService.getSupportMessages(1, 10000);
        } else if (position == 1) {
            messagesCall = messageService.getAcceptMessages(1, 10000);
        } else {
            messagesCall = messageService.getManagerMessages(1, 10000);
        }

        messagesCall.enqueue(new Callback<GetMessages>() {
            @Override
            public void onResponse(Call<GetMessages> call, Response<GetMessages> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        final GetMessagesData getMessagesData = response.body().data;

                        messages = getMessagesData.data;
                        if (messages != null) {
                            Collections.reverse(messages);

                            if (adapter != null) {
                                adapter.setMessages(messages);
                            }

                            if (btnLoadAgain != null) {
                                btnLoadAgain.setVisibility(View.GONE);
                            }

                            if (mListRV != null && messages.size() >= 2) {
                                mListRV.scrollToPosition(messages.size() - 1);
                            }

                            if (textNoMassage != null && messages.size() <= 0) {
                                textNoMassage.setText(getString(position == 0 ? R.string.no_messages_yet : R.string.messages_not_received));
                            }

                            updateMessageStatus();
                        }

                    }

                } else {

                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(context, call, response);
                    }
                    if (btnLoadAgain != null) {
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    }
                }
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetMessages> call, Throwable t) {

                if (getActivity() != null && !call.isCanceled()) {
                    showCookieBar(false, "خطا", AppConfig.DEBUG ? "" + t.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    Logger.error("" + t.getMessage());

                    if (mLoading != null) {
                        mLoading.setVisibility(View.GONE);
                    }

                    if (btnLoadAgain != null) {
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    }

                }

            }


        });

    }

    private void updateMessageStatus() {

        if (position == 0) {
            messageStatusCall = messageService.updateSupportMessageStatus();
        } else if (position == 1) {
            messageStatusCall = messageService.updateAcceptMessageStatus();
        } else {
            messageStatusCall = messageService.updateManagerMessageStatus();
        }

        messageStatusCall.enqueue(new Callback<UpdateMessageStatus>() {
            @Override
            public void onResponse(Call<UpdateMessageStatus> call, Response<UpdateMessageStatus> response) {
                if (response.isSuccessful()) {
                    Logger.debug("MessageStatus Ok:" + position);
                } else {
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(context, call, response);
                    }
                }
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UpdateMessageStatus> call, Throwable t) {

                if (getActivity() != null && !call.isCanceled()) {
                    Logger.error("" + t.getMessage());
                    if (mLoading != null) {
                        mLoading.setVisibility(View.GONE);
                    }
                }

            }


        });

    }


    private void sendTextMessage(final String text) {

        if (text == null) {
            return;
        }

        resetState();

        Logger.debug("-------------sendPostsFromServer-------------");

        Message message = new Message();
        message.text = text;

        sendCall = messageService.postSupportMessage(message);
        sendCall.enqueue(new Callback<UpdateMessageStatus>() {
            @Override
            public void onResponse(Call<UpdateMessageStatus> call, Response<UpdateMessageStatus> response) {

                if (response.isSuccessful()) {

                    if (response.body() != null) {


                        adapter.addLocalMessage(text);
                        if (messages != null && messages.size() >= 2) {
                            mListRV.scrollToPosition(messages.size() - 1);
                        }
                        if (etMsg != null) {
                            etMsg.setText("");
                        }
                        if (btnLoadAgain != null) {
                            btnLoadAgain.setVisibility(View.GONE);
                        }

                        if (textNoMassage != null) {
                            textNoMassage.setText("");
                        }

                    }

                } else {
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(context, call, response);
                    }

                    if (btnLoadAgain != null) {
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    }
                }
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UpdateMessageStatus> call, Throwable t) {

                if (getActivity() != null && !call.isCanceled()) {
                    showCookieBar(false, "خطا", AppConfig.DEBUG ? "" + t.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    Logger.error("" + t.getMessage());

                    if (mLoading != null) {
                        mLoading.setVisibility(View.GONE);
                    }

                    if (btnLoadAgain != null) {
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    }

                }

            }


        });

    }


    private void onSendClicked() {
        String text = etMsg.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showToast(context, false, R.drawable.ic_info_white, getString(R.string.message_send_msg_write_text), Toast.LENGTH_SHORT);
            return;
        }

        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
        sendTextMessage(text);
    }

    private void pickFile() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("file/*");
            intent = Intent.createChooser(intent, getString(R.string.message_send_msg_select_file));
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("file/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        startActivityForResult(intent, 3);


    }

    @Override
    public void onDestroyView() {
        if (adapter != null && mListRV != null) {
            mListRV.setAdapter(null);
            mListRV = null;

            resetState();
        }

        if (messagesCall != null) {
            if (!messagesCall.isCanceled()) {
                messagesCall.cancel();
            }
            messagesCall = null;
        }

        if (messageStatusCall != null) {
            if (!messageStatusCall.isCanceled()) {
                messageStatusCall.cancel();
            }
            messageStatusCall = null;
        }

        if (acceptCall != null) {
            if (!acceptCall.isCanceled()) {
                acceptCall.cancel();
            }
            acceptCall = null;
        }

        if (sendCall != null) {
            if (!sendCall.isCanceled()) {
                sendCall.cancel();
            }
            sendCall = null;
        }

        super.onDestroyView();

        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }

    }


    private void resetState() {
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (adapter != null && mListRV != null) {
            mListRV.setAdapter(null);
            mListRV = null;

            resetState();
        }

    }
}
