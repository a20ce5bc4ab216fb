/*
 * Draws a filled circle with a soft shadow behind the image of an image view. Colors come from the
 * CIRCULAR_BUTTON attributes or the field defaults in init. onSizeChanged derives the center and
 * radius, then reapplies the shadow, whose blur grows with the radius. onDraw paints the circle
 * before calling the superclass, so the image sits on top.
 */
package best.japan.vpn.free;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class CircularButton extends AppCompatImageView
{
    /**
     * paint, radius and shadowColor belong to each button; only shadowRatio is shared.
     */
    public Paint  paint;
    private float        centerX;
    private float        centerY;
    private int    buttonColor = 0xFFFFFFFF;
    public int    radius;
    public static float  shadowRatio = 0.15f;
    public int    shadowColor = 0xFF888888;

    public CircularButton(Context context, int color) {
        super(context);
        init(context, null);
    }

    public CircularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init(Context context, AttributeSet attrs) {
        setScaleType(ScaleType.CENTER_INSIDE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Software layer so the paint's shadow layer is drawn for the circle;
            // hardware-accelerated drawing ignores it for shapes on older API levels.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.CIRCULAR_BUTTON);
            buttonColor = a.getColor(0, buttonColor);
            shadowColor = a.getColor(1, shadowColor);
            a.recycle();
        }
        setButtonColor(buttonColor);
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is shrunk by the blur width so the shadow fits inside the view: a 200×100
        // view gives center (100, 50), radius 50, blur 7.5 and circle radius 42.5.
        canvas.drawCircle(centerX, centerY, radius - radius * shadowRatio, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(w, h) / 2;
        setShadowColor(shadowColor);
    }

    public void setButtonColor(final int inColor) {
        buttonColor = inColor;
        paint.setColor(inColor);
        invalidate();
    }

    public void setShadowColor(final int shadowColor) {
        this.shadowColor = shadowColor;
        // Until the first size change radius is 0, so the blur is 0 and no shadow shows.
        paint.setShadowLayer(radius * shadowRatio, 0.0f, 0.0f, shadowColor);
        invalidate();
    }
}
