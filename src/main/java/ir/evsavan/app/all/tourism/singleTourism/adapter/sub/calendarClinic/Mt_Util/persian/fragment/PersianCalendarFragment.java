/*
 * Builds a Persian month view in code. onCreateView starts at today's Persian month and lays out a
 * header, with next and previous buttons around a year/month title, above a grid of week rows that
 * showMonth fills. The buttons step the shared year and month fields and redraw the grid. A tapped
 * day turns year, month and that day back into a civil date for the day listener.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.persian.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date.CivilDate;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date.DateConverter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date.PersianDate;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.persian.utils.CalendarUtils;

/**
 * A month of the Persian calendar as a grid of days, weeks starting on Saturday, with buttons for
 * the previous and next month. A tap on a day reports its civil date; a month change is reported
 * too.
 */
public class PersianCalendarFragment extends Fragment {

    public interface OnDayClickListener {
        void onDayClick(CivilDate date);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged();
    }

    private Typeface typeface;
    private OnDayClickListener dayClickListener;
    private OnMonthChangedListener monthChangedListener;
    private int year;
    private int month;
    private LinearLayout grid;
    private TextView title;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Today comes from the device clock as a civil date and is converted, so the first month
        // shown is the current Persian month.
        PersianDate today = DateConverter.civilToPersian(CalendarUtils.getInstance(getContext()).getToday());
        year = today.getYear();
        month = today.getMonth();

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button next = monthButton(">", 1);
        title = text("");
        Button previous = monthButton("<", -1);
        header.addView(next);
        // Width 0 with weight 1 lets the title take all the room left between the two buttons.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(previous);
        root.addView(header);
        grid = new LinearLayout(getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);
        showMonth();
        return root;
    }

    private Button monthButton(String label, final int step) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps across years: stepping forward from 12 gives month 1 of the next year, and
                // stepping back from 1 gives month 12 of the previous year.
                month += step;
                if (month > 12) { month = 1; year++; }
                if (month < 1) { month = 12; year--; }
                showMonth();
                // The listener is told only after showMonth has rebuilt the grid.
                if (monthChangedListener != null) monthChangedListener.onMonthChanged();
            }
        });
        return button;
    }

    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        // typeface is read each time a view is made, so setTypeface reaches only views built after
        // that call.
        if (typeface != null) view.setTypeface(typeface);
        return view;
    }

    private void showMonth() {
        title.setText(year + "/" + month);
        // Old week rows are dropped, so each call rebuilds the whole month.
        grid.removeAllViews();
        // Months 1 to 6 have 31 days and 7 to 11 have 30; Esfand has 29 or 30 depending on the
        // year.
        int days = month <= 6 ? 31 : month <= 11 ? 30 : daysOfEsfand();
        // Persian weeks run Saturday to Friday, right to left.
        java.util.Calendar first = civilCalendar(new PersianDate(year, month, 1));
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so % 7 gives Saturday 0 through Friday 6,
        // the column of day 1. For example, a month starting on a Tuesday (3) gets three blank
        // cells first.
        int column = first.get(java.util.Calendar.DAY_OF_WEEK) % 7;
        LinearLayout row = weekRow();
        for (int i = 0; i < column; i++) row.addView(text(""), cell());
        for (int day = 1; day <= days; day++) {
            // Once a row holds seven cells it is added, and a new row starts before the next day
            // is placed.
            if (column == 7) {
                grid.addView(row);
                row = weekRow();
                column = 0;
            }
            row.addView(dayView(day), cell());
            column++;
        }
        // The last row, possibly only partly filled, is added after the loop.
        grid.addView(row);
    }

    private int daysOfEsfand() {
        // Relies on the converter mapping a nonexistent Esfand 30 to the same civil day as the
        // next year's Farvardin 1. When month and day match, the year has no Esfand 30, so Esfand
        // has 29 days.
        CivilDate nextNewYear = DateConverter.persianToCivil(new PersianDate(year + 1, 1, 1));
        CivilDate lastDay = DateConverter.persianToCivil(new PersianDate(year, 12, 30));
        return lastDay.getMonth() == nextNewYear.getMonth() && lastDay.getDayOfMonth() == nextNewYear.getDayOfMonth() ? 29 : 30;
    }

    private java.util.Calendar civilCalendar(PersianDate date) {
        CivilDate civil = DateConverter.persianToCivil(date);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // clear() unsets the current time fields, so only the set date remains, at midnight.
        calendar.clear();
        // Calendar months count from zero, hence the minus one.
        calendar.set(civil.getYear(), civil.getMonth() - 1, civil.getDayOfMonth());
        return calendar;
    }

    /**
     * Seven columns, however many days the week holds.
     */
    private LinearLayout weekRow() {
        LinearLayout row = new LinearLayout(getContext());
        // Right-to-left direction puts the first cell added, Saturday, at the right edge.
        row.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        row.setWeightSum(7);
        return row;
    }

    private LinearLayout.LayoutParams cell() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private TextView dayView(final int day) {
        TextView view = text(String.valueOf(day));
        // setPadding takes pixels, not dp.
        view.setPadding(0, 16, 0, 16);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // year and month are read at tap time. showMonth rebuilds every cell on each
                // change, so they always match the month on screen.
                if (dayClickListener != null)
                    dayClickListener.onDayClick(DateConverter.persianToCivil(new PersianDate(year, month, day)));
            }
        });
        return view;
    }
}
