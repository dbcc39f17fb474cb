package ir.evsavan.app.U.V.txtV;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Expandable text: shows its first lines and opens to the whole text on a tap (a second tap
 * closes it again).
 */
public class ExTxtV extends TxtVP implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;
    private boolean collapsed = true;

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

    public boolean getCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
