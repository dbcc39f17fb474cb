/*
 * Shows one image card per MainSingleItemModel in a RecyclerView. Each bind loads the item's image
 * URL after passing it through ImageUtils.fixUrl. A click collects every item's title and passes
 * them, with the adapter position, through the holder's listener, which is the adapter itself. The
 * adapter then forwards them to the TagRemoveCallback registered by setListener; with none
 * registered, clicks do nothing. setItems replaces the list and notifies RecyclerView, so the
 * cards are rebound.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.main.adapter.callback.TagRemoveCallback;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;

public class SingleItemAdapter extends RecyclerView.Adapter<SingleItemAdapter.SingleItemViewHolder> implements TagRemoveCallback {

    private ArrayList<MainSingleItemModel> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private Context context;
    private TagRemoveCallback listener;
    private int themeColor;

    public class SingleItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private final TagRemoveCallback listener;

        public SingleItemViewHolder(View itemView, TagRemoveCallback listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
            imageView = (ImageView) itemView.findViewById(R.id.itemImage);
        }

        @Override
        public void onClick(View v) {
            // The tag list always holds every item's title in adapter order, not just the tapped
            // item's title.
            ArrayList<String> tags = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                tags.add(items.get(i).getTitle());
            }
            listener.onTagRemoved(getAdapterPosition(), tags);
        }
    }

    public SingleItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        PrefsHelper mPrefsHelper = PrefsHelper.getInstance(context);
        themeColor = mPrefsHelper.getInt("THEME_COLOR", R.color.color1);
    }

    @Override
    public SingleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.list_footer_single_card, parent, false);
        // Passing this as the listener routes holder clicks through onTagRemoved below.
        return new SingleItemViewHolder(v, this);
    }

    public void setListener(TagRemoveCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SingleItemViewHolder holder, int position) {
        String url = items.get(position).getImage();
        // The raw image value is passed through ImageUtils.fixUrl before loading, and the same
        // placeholder drawable is given for both drawable arguments.
        ImageUtils.loadImage(context, ImageUtils.fixUrl(url), holder.imageView,
                R.drawable.placeholder, R.drawable.placeholder, 0, null);
        // fixUrl is called a second time only to log the URL that was actually loaded.
        Logger.log("image:" + ImageUtils.fixUrl(url));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(ArrayList<MainSingleItemModel> items) {
        // The owned list is cleared and refilled rather than replaced, then notifyDataSetChanged
        // rebinds every visible card.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onTagRemoved(int position, ArrayList<String> tags) {
        // A click is dropped when no outside listener has been set.
        if (listener != null)
            listener.onTagRemoved(position, tags);
    }
}
