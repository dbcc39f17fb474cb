package ir.evsavan.app.all.vip.su_StepView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a form as numbered circles on a line, right to left, each with its title below.
 * Steps before the current one are drawn as passed; once done, every step is.
 */
public class su_StepView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> steps = new ArrayList<>();
    private int currentStep;
    private boolean done;

    public su_StepView(Context context) {
        this(context, null);
    }

    public su_StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setSteps(List<String> steps) {
        this.steps = steps;
        currentStep = 0;
        done = false;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Moves to the given step; a step outside the list is ignored. animate is kept for the
     * callers: the move is drawn at once.
     */
    public void goToStep(int step, boolean animate) {
        if (step < 0 || step >= steps.size()) return;
        currentStep = step;
        invalidate();
    }

    public void setDone(boolean done) {
        this.done = done;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = steps.size();
        if (count == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float radius = 12 * density;
        float cellWidth = getWidth() / (float) count;
        float cy = getPaddingTop() + radius + 4 * density;
        for (int i = 0; i < count; i++) {
            // The first step stands at the right.
            float cx = getWidth() - cellWidth * (i + 0.5f);
            if (i < count - 1) canvas.drawLine(cx, cy, cx - cellWidth, cy, linePaint);
            boolean passed = done || i < currentStep;
            circlePaint.setColor(passed ? Color.rgb(0x4C, 0xAF, 0x50) : i == currentStep ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textPaint.setColor(i == currentStep && !done ? Color.BLACK : Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(steps.get(i), cx, cy + radius + 16 * density, textPaint);
        }
    }
}
