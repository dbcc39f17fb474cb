/*
 * Shows the specialty names from a string-array resource in a single-choice grid and checks the
 * one whose index arrives as POSITION_KEY. A tap stores the index and name in the state and calls
 * openList, which passes every specialty to the list screen as a tab, using its index as the tab's
 * id. openList then finishes this activity and starts the list in a cleared task. Back goes to the
 * main activity in a new, cleared task.
 */
package ir.evsavan.app.all.tourism.secondu64eActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.tourism.secondu64eActivity.info.SecondActivityState;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The clinic specialties of the reservation grid. A tapped specialty opens its list of clinics as
 * reservation list "11", whose back press returns here; the state keeps the specialty picked.
 */
public class SecondActivity extends BaseActivity {

    private final SecondActivityState state = new SecondActivityState();
    private String[] specialties;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // The bars take the saved theme color, or color1 when none is saved.
        setStatusAndNavBarColor(PrefsHelper.getInstance(this).getInt("THEME_COLOR", ContextCompat.getColor(this, R.color.color1)));

        specialties = getResources().getStringArray(R.array.item_matab_grid_value);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int position = extras.getInt("POSITION_KEY", 0);
            // A missing POSITION_KEY reads as 0, which checks the first specialty. An index
            // outside the array, such as 7 with five specialties, is ignored and the state stays
            // empty.
            if (position >= 0 && position < specialties.length) {
                state.setPosition(position);
                state.setText(specialties[position]);
            }
        }

        GridView grid = findViewById(R.id.grid_specialties);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, specialties));
        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // The state's text is still null when no valid position arrived, so no cell is checked
        // then.
        if (state.getText() != null) grid.setItemChecked(state.getPosition(), true);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            state.setPosition(position);
            state.setText(specialties[position]);
            openList();
        });
    }

    /**
     * Every specialty is a tab of the list, identified by its index; the picked one is shown first.
     */
    private void openList() {
        ArrayList<String> ids = new ArrayList<>();
        // Tab ids are the indexes as strings: three specialties give "0", "1" and "2", matching
        // CATEGORY_ID_KEY, which is the picked index written the same way.
        for (int i = 0; i < specialties.length; i++) ids.add(String.valueOf(i));
        Bundle bundle = new Bundle();
        bundle.putString("IN_ACTIVITY_STATUS_KEY", "11");
        bundle.putString("CATEGORY_ID_KEY", String.valueOf(state.getPosition()));
        bundle.putString("TITLE_KEY", state.getText());
        bundle.putBoolean("IS_SHOW_FLOAT_BTN_KEY", false);
        bundle.putString("MAIN_TYPE_KEY", "reservation");
        bundle.putString("SUB_TYPE_KEY", "TYPE_RESERVATION_LIST_MATAB");
        bundle.putInt("POSITION_KEY", state.getPosition());
        bundle.putStringArrayList("ARRAY_LIST", new ArrayList<>(Arrays.asList(specialties)));
        bundle.putStringArrayList("ARRAY_LIST_ID", ids);

        Intent intent = new Intent(this, ListActivity.class);
        // Clearing the task removes every activity beneath the list, so what back does on that
        // screen is up to the list itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        // finish only schedules the teardown, so the start and the transition below still run from
        // this activity.
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    public void onBackPressed() {
        // After the usual back handling, the main screen starts in a new task that replaces
        // everything else.
        super.onBackPressed();
        Intent intent = new Intent(this, MAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }
}
