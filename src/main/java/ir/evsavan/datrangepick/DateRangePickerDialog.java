/*
 * Shows one Persian month as a grid of day cells and lets the user pick a date range from it. The
 * setters only store values; showDialog builds the header, grid and confirm button once, then
 * render redraws the title, confirm state and day cells from year, month, first and last. Every
 * arrow tap (move) and day tap (pick) changes that state and calls render again. The header and
 * confirm texts take their colours and typeface when showDialog runs, so set them before it; the
 * day cells read the settings again on each render.
 */
package ir.evsavan.datrangepick;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ir.evsavan.app.Utils.PersianDate;

/**
 * A dialog showing one Persian (solar hijri) month at a time, Saturday first, right to left. In
 * Range mode the user taps a first and a last day, in either order; the days between are shaded and
 * the confirm button calls back with the earlier and the later day, then closes.
 */
public class DateRangePickerDialog extends Dialog {
    /**
     * Indexed by month - 1 in render, so the first entry is the first Persian month.
     */
    public static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /**
     * Columns run Saturday first; index 6 is Friday, whose label render draws in holidayColor.
     */
    private static final String[] WEEK_DAYS = {"ش", "ی", "د", "س", "چ", "پ", "ج"};

    public enum SelectionMode {Range}

    /**
     * low is never after high, since pick swaps the two ends when the second tap is earlier.
     */
    public interface OnRangeSelectedListener {
        void onRangeSelected(CalendarDate low, CalendarDate high);
    }

    private SelectionMode selectionMode = SelectionMode.Range;
    /**
     * All three start false.
     */
    private boolean allowSameDay, disablePastDays, showGregorianDate;
    private Typeface typeface;
    private int headerColor = Color.DKGRAY, buttonColor = Color.DKGRAY, weekDayColor = Color.BLACK,
            selectedDayColor = Color.DKGRAY, selectedTextColor = Color.WHITE, rangeColor = Color.LTGRAY,
            todayColor = Color.BLUE, dayColor = Color.BLACK, holidayColor = Color.RED;
    private OnRangeSelectedListener listener;

    /**
     * Set to local midnight in the constructor, so it compares equal to day cells built at
     * midnight by render.
     */
    private final Calendar today = new GregorianCalendar();
    /** The Persian year and month (1-based) shown. */
    private int year, month;
    /**
     * first is null until the first tap; last is null while only one end is picked. Once both are
     * set, first is not after last.
     */
    private Calendar first, last;
    private LinearLayout grid;
    private TextView title, confirm;

    public DateRangePickerDialog(Activity activity) {
        super(activity);
        // Drops the time of day so equals and before against midnight cells work on whole days.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The dialog opens on the current Persian month.
        PersianDate now = persian(today);
        year = now.getPersianYear();
        month = now.getPersianMonth();
    }

    public void setSelectionMode(SelectionMode mode) { selectionMode = mode; }

    /** Whether a range may end on the day it starts. */
    public void setAllowSameDay(boolean allow) { allowSameDay = allow; }

    /** Days before today are dimmed and can't be picked. */
    public void setDisablePastDays(boolean disable) { disablePastDays = disable; }

    /** Each day also shows its Gregorian day of month under the Persian one. */
    public void setShowGregorianDate(boolean show) { showGregorianDate = show; }

    /**
     * Applied to every cell, header and confirm included; null keeps the default.
     */
    public void setTypeface(Typeface typeface) { this.typeface = typeface; }

    /** The month title and the arrows. */
    public void setHeaderColor(int color) { headerColor = color; }

    /**
     * Text colour of the confirm button, since cell sets only text colour.
     */
    public void setButtonColor(int color) { buttonColor = color; }

    /**
     * Used for the first six weekday labels; the Friday label uses holidayColor.
     */
    public void setWeekDayColor(int color) { weekDayColor = color; }

    /** Background of the first and the last day. */
    public void setSelectedDayColor(int color) { selectedDayColor = color; }

    /**
     * Overrides the Friday and today colours on the two picked days.
     */
    public void setSelectedTextColor(int color) { selectedTextColor = color; }

    /** Background of the days between the first and the last. */
    public void setRangeColor(int color) { rangeColor = color; }

    /**
     * Text of today's cell unless it is a picked end or a Friday.
     */
    public void setTodayColor(int color) { todayColor = color; }

    /**
     * Text of days that are not picked, not Friday and not today; also given to the blank padding
     * cells.
     */
    public void setDayColor(int color) { dayColor = color; }

    /** Text of Fridays. */
    public void setHolidayColor(int color) { holidayColor = color; }

    /**
     * May be null; confirm then only closes the dialog.
     */
    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) { this.listener = listener; }

    /** Builds the views from the settings and shows the dialog. */
    public void showDialog() {
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Right to left, so each row's first child (Saturday) and the header's first arrow sit on
        // the right.
        root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(24, 24, 24, 24);
        LinearLayout header = new LinearLayout(getContext());
        // move(-1) goes back a month, move(1) forward.
        header.addView(cell("›", headerColor, v -> move(-1)));
        header.addView(title = cell("", headerColor, null));
        header.addView(cell("‹", headerColor, v -> move(1)));
        root.addView(header);
        root.addView(grid = new LinearLayout(getContext()));
        grid.setOrientation(LinearLayout.VERTICAL);
        // render keeps this disabled until last is set, so first and last are both non-null when
        // it is tapped.
        root.addView(confirm = cell("تایید", buttonColor, v -> {
            dismiss();
            if (listener != null) listener.onRangeSelected(new CalendarDate(first), new CalendarDate(last));
        }));
        // Full width, replacing the weight-1 params cell gives every view.
        confirm.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // title, confirm and grid exist now, which render needs.
        render();
        show();
        // After show the window exists and is widened to full width.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Expects a step of one; e.g. month 12 + 1 = 13 wraps to month 1 of year + 1, and 1 - 1 = 0
     * wraps to month 12 of year - 1.
     */
    private void move(int months) {
        month += months;
        if (month < 1 || month > 12) {
            year += month < 1 ? -1 : 1;
            month = month < 1 ? 12 : 1;
        }
        render();
    }

    private void pick(Calendar day) {
        // A first tap, or a tap after a full range, starts a new range with only its first end.
        if (first == null || last != null) {
            first = day;
            last = null;
        } else if (allowSameDay || day.compareTo(first) != 0) {
            last = day;
            // E.g. first is the 10th and the 5th is tapped: first becomes the 5th, last the 10th.
            if (last.before(first)) {
                last = first;
                first = day;
            }
        }
        render();
    }

    private void render() {
        title.setText(MONTHS[month - 1] + " " + year);
        // Faded and disabled until both ends are set.
        confirm.setEnabled(last != null);
        confirm.setAlpha(last != null ? 1f : 0.4f);
        // Everything is rebuilt each time; no cell is reused.
        grid.removeAllViews();
        LinearLayout row = row();
        for (int i = 0; i < 7; i++) row.addView(cell(WEEK_DAYS[i], i == 6 ? holidayColor : weekDayColor, null));
        PersianDate start = new PersianDate();
        start.setPersianDate(year, month, 1);
        // PersianDate gives 1-based months and Calendar wants 0-based, hence the - 1.
        Calendar day = new GregorianCalendar(start.getGregorianYear(), start.getGregorianMonth() - 1, start.getGregorianDay());
        row = row();
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7, so % 7 gives the blanks before day 1 in a
        // Saturday-first week; e.g. a Tuesday (3) gets three blanks.
        for (int i = day.get(Calendar.DAY_OF_WEEK) % 7; i > 0; i--) row.addView(cell("", dayColor, null));
        // Walks day by day until the Persian month changes.
        while (persian(day).getPersianMonth() == month) {
            if (row.getChildCount() == 7) row = row();
            // day is moved forward after this, so each cell and its click listener keep their own
            // copy.
            row.addView(dayCell((Calendar) day.clone()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        while (row.getChildCount() < 7) row.addView(cell("", dayColor, null));
    }

    /**
     * Each new row is added to grid at once, so rows appear in creation order.
     */
    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        grid.addView(row);
        return row;
    }

    private TextView dayCell(Calendar day) {
        boolean end = day.equals(first) || day.equals(last);
        // Strictly between the two ends; the ends themselves get the selected colour instead.
        boolean between = first != null && last != null && day.after(first) && day.before(last);
        // Colour order: picked end, then Friday, then today, then the plain day colour.
        int color = end ? selectedTextColor : day.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? holidayColor
                : day.equals(today) ? todayColor : dayColor;
        String text = String.valueOf(persian(day).getPersianDay());
        if (showGregorianDate) text += "\n" + day.get(Calendar.DAY_OF_MONTH);
        // Only days before today's midnight count, so today stays pickable.
        boolean past = disablePastDays && day.before(today);
        // Past days get no click listener, so pick never sees them.
        TextView cell = cell(text, color, past ? null : v -> pick(day));
        if (end || between) cell.setBackgroundColor(end ? selectedDayColor : rangeColor);
        if (past) cell.setAlpha(0.3f);
        return cell;
    }

    private TextView cell(String text, int color, View.OnClickListener onClick) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        if (typeface != null) view.setTypeface(typeface);
        if (onClick != null) view.setOnClickListener(onClick);
        // Zero width with weight 1 gives each cell in a row an equal share, seven columns per row.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private static PersianDate persian(Calendar day) {
        PersianDate date = new PersianDate();
        // Calendar months are 0-based, PersianDate takes 1-based.
        date.setGregorianDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        return date;
    }
}
