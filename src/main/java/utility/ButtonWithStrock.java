/*
 * Outlines button text by drawing it twice per frame: first with the paint in stroke mode using
 * the outline color and shadow, then in fill mode with the stored text color and no shadow.
 * Outline and shadow settings come from the TextViewOutline styleable at inflation. The
 * setTextColor and setShadowLayer overrides keep the stored values current, so each pass can
 * restore them.
 */
package utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.welneto.bhabhi.R;

public class ButtonWithStrock extends AppCompatButton {
    /**
     * A zero width puts Paint in hairline mode and color 0 is fully transparent, so by default the
     * outline pass draws nothing visible.
     */
    private static final int DEFAULT_OUTLINE_SIZE = 0;
    private static final int DEFAULT_OUTLINE_COLOR = 0;
    private int mOutlineSize;
    private int mOutlineColor;

    private int mTextColor;

    private float mShadowRadius;
    private float mShadowDx;
    private float mShadowDy;
    private int mShadowColor;


    public ButtonWithStrock(Context context) {
        this(context, null);
    }

    public ButtonWithStrock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so that getCurrentTextColor already reflects any XML textColor.
        setAttributes(attrs);
    }


    private void setAttributes(AttributeSet attrs) {
        mOutlineSize = DEFAULT_OUTLINE_SIZE;
        mOutlineColor = DEFAULT_OUTLINE_COLOR;
        mTextColor = getCurrentTextColor();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewOutline);

            if (a.hasValue(R.styleable.TextViewOutline_outlineSize)) {
                // getDimension returns pixels as a float and the cast truncates, so 2.75px becomes
                // a 2px stroke.
                mOutlineSize = (int) a.getDimension(R.styleable.TextViewOutline_outlineSize, DEFAULT_OUTLINE_SIZE);
            }
            if (a.hasValue(R.styleable.TextViewOutline_outlineColor)) {
                mOutlineColor = a.getColor(R.styleable.TextViewOutline_outlineColor, DEFAULT_OUTLINE_COLOR);
            }

            // Shadow fields are read only if some shadow attribute is present; any unset ones then
            // default to 0.
            if (a.hasValue(R.styleable.TextViewOutline_android_shadowRadius)
                    || a.hasValue(R.styleable.TextViewOutline_android_shadowDx)
                    || a.hasValue(R.styleable.TextViewOutline_android_shadowDy)
                    || a.hasValue(R.styleable.TextViewOutline_android_shadowColor)) {
                mShadowRadius = a.getFloat(R.styleable.TextViewOutline_android_shadowRadius, 0.0F);
                mShadowDx = a.getFloat(R.styleable.TextViewOutline_android_shadowDx, 0.0F);
                mShadowDy = a.getFloat(R.styleable.TextViewOutline_android_shadowDy, 0.0F);
                mShadowColor = a.getColor(R.styleable.TextViewOutline_android_shadowColor, 0);
            }
            a.recycle();
        }
    }

    private void setPaintToOutline() {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mOutlineSize);
        // Must call super rather than the override, or mTextColor would be overwritten with the
        // outline color and the fill pass would reuse it.
        super.setTextColor(mOutlineColor);
        super.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
    }

    private void setPaintToRegular() {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        super.setTextColor(mTextColor);

        // Clears the shadow so it is drawn only once, behind the outline; calling super keeps the
        // stored shadow for the next frame.
        super.setShadowLayer(0.0F, 0.0F, 0.0F, 0);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the stroked outline first, then the filled text on top of it
        setPaintToOutline();
        super.onDraw(canvas);
        setPaintToRegular();

        // The stroke is centered on glyph edges, so this fill drawn over it hides the stroke's
        // inner half: an outline size of 4 leaves about 2px showing.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setPaintToOutline();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setOutlineColor(int outlineColor) {
        this.mOutlineColor = outlineColor;
    }

    public void setOutlineSize(int outlineSize) {
        this.mOutlineSize = outlineSize;
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        super.setShadowLayer(radius, dx, dy, color);
        mShadowRadius = radius;
        mShadowDx = dx;
        mShadowDy = dy;
        mShadowColor = color;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        mTextColor = color;
    }
}
