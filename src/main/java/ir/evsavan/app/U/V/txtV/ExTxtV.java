package ir.evsavan.app.U.V.txtV;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

/**
 * Expandable text: shows its first lines and opens to the whole text on a tap (a second tap
 * closes it again). In a list, each row's state is kept in the list's SparseBooleanArray (true
 * while opened) so a recycled view shows it again.
 */
public class ExTxtV extends TxtVP implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;
    private boolean collapsed = true;
    private SparseBooleanArray openedRows;
    private int row;

    public ExTxtV(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setCollapsed(!collapsed);
    }

    public void setText(CharSequence text, SparseBooleanArray openedRows, int row) {
        this.openedRows = openedRows;
        this.row = row;
        setCollapsed(!openedRows.get(row, false));
        setText(text);
    }

    public boolean getCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        if (openedRows != null) openedRows.put(row, !collapsed);
    }
}
