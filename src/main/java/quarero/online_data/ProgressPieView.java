/*
 * Reads colors, the limit, the start angle, the direction and the stroke from XML attributes, with
 * defaults. Each draw paints a full background disc, a wedge of 360 × progress / max degrees and,
 * when enabled, a ring. Setters store a value and call invalidate, so the next draw uses it.
 */
package quarero.online_data;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welneto.bhabhi.R;

/**
 * The turn timer: a pie that fills to progress / max of a circle, clockwise or counterclockwise
 * from the top, over a background circle, with an optional stroke round it.
 */
public class ProgressPieView extends View {

    public interface OnProgressListener {
        void onProgressChanged(int progress, int max);

        void onProgressCompleted();
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;
    /**
     * Android measures angles clockwise from the right, so -90 starts the wedge at the top.
     */
    private int startAngle = -90;
    private boolean counterclockwise;
    private boolean showStroke = true;

    public ProgressPieView(Context context) {
        this(context, null);
    }

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressPieView);
        max = a.getInteger(R.styleable.ProgressPieView_ppvMax, max);
        progress = a.getInteger(R.styleable.ProgressPieView_ppvProgress, 0);
        startAngle = a.getInteger(R.styleable.ProgressPieView_ppvStartAngle, startAngle);
        counterclockwise = a.getBoolean(R.styleable.ProgressPieView_ppvCounterclockwise, false);
        showStroke = a.getBoolean(R.styleable.ProgressPieView_ppvShowStroke, true);
        backgroundPaint.setColor(a.getColor(R.styleable.ProgressPieView_ppvBackgroundColor, Color.argb(90, 0, 0, 0)));
        progressPaint.setColor(a.getColor(R.styleable.ProgressPieView_ppvProgressColor, Color.argb(150, 0, 255, 0)));
        strokePaint.setColor(a.getColor(R.styleable.ProgressPieView_ppvStrokeColor, Color.WHITE));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.ProgressPieView_ppvStrokeWidth, 3f));
        a.recycle();
        // Only the stroke paint draws outlines; the two fill paints keep the default fill style.
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to the range 0 to max: with max 100, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setCounterclockwise(boolean counterclockwise) {
        this.counterclockwise = counterclockwise;
        invalidate();
    }

    public void setShowStroke(boolean showStroke) {
        this.showStroke = showStroke;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centered on its path, so insetting by half its width keeps the whole ring
        // inside the padding.
        float inset = strokePaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, true, backgroundPaint);
        // With progress 25 and max 100, the sweep is 90 degrees, a quarter pie.
        float sweep = 360f * progress / max;
        // A negative sweep runs counterclockwise, and useCenter true closes the arc through the
        // center into a wedge.
        canvas.drawArc(bounds, startAngle, counterclockwise ? -sweep : sweep, true, progressPaint);
        if (showStroke) {
            // The ring is drawn last, so it sits over both fills.
            canvas.drawOval(bounds, strokePaint);
        }
    }
}
