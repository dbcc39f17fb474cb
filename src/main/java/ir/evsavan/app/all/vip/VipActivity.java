/*
 * Hosts the multi-step VIP contract flow. onCreate applies the stored theme color to the system
 * bars and to the step indicator, shows the first three step titles from resources, and places a
 * ContractFragment in the container. Pressing back leaves this flow and opens the user's
 * special-contract list in a fresh task.
 */
package ir.evsavan.app.all.vip;

import android.content.Intent;
import android.os.Bundle;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.guild.listAdsManagement.ListPagesGuildActivity;
import ir.evsavan.app.all.vip.su_StepView.su_StepView;
import ir.evsavan.app.all.vip.su_frgs.ContractFragment;
import ir.evsavan.app.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity {

    private PrefsHelper prefs;
    private int themeColor;
    private String[] stepTitles;
    private List<String> stepList;
    private su_StepView stepView;
    private String className;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        final Intent intent = new Intent(this, ListPagesGuildActivity.class);
        intent.putExtra("TITLE_KEY", "لیست قراردادهای کاربر ویژه");
        intent.putExtra("MAIN_TYPE_KEY", "TYPE_ADVERTISEMENTS_REGISTERER_SING_CONTRACTS_LIST");
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so the
        // list screen becomes the only one and back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        prefs = PrefsHelper.getInstance(this);
        // The default is resolved to an actual color value through getResources, so both the
        // status bar and the step view get a real color.
        themeColor = prefs.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
        setStatusAndNavBarColor(themeColor);
        keepScreenOn();
        stepTitles = getResources().getStringArray(R.array.su_listStepview);
        stepView = (su_StepView) findViewById(R.id.step_view);
        stepView.setBackgroundColor(themeColor);

        stepList = new ArrayList<>(stepTitles.length);
        // Exactly three titles are taken, so the su_listStepview array must hold at least three
        // entries or an ArrayIndexOutOfBoundsException follows; any later entries are ignored.
        for (int i = 0; i < 3; i++) stepList.add(stepTitles[i]);

        stepView.setSteps(stepList);

        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ContractFragment()).commit();


        className = getClass().getName();
    }
}
