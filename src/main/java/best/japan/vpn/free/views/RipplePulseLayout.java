/*
 * Draws a pulsing circle behind the layout's children: a centred child RippleCircleView, sized for
 * the largest radius, has its radius animated from a minimum to a maximum while its alpha falls
 * from 1 to 0, repeating without end. Styled attributes set colour, fill or stroke, stroke width,
 * both radii and duration. The pulse starts when the layout is attached and is cancelled when it
 * is detached; in the layout editor nothing is created.
 */
package best.japan.vpn.free.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import best.japan.vpn.free.AttrIds;

public class RipplePulseLayout extends RelativeLayout {
    private AnimatorSet animatorSet;
    private Paint paint;
    private RippleCircleView rippleView;

    private static class RippleCircleView extends View {
        private Paint paint;
        private float radius;

        public RippleCircleView(Context context, Paint paint, float radius) {
            super(context);
            this.paint = paint;
            this.radius = radius;
        }

        /** Called by the radius animator. */
        public void setRadius(float radius) {
            this.radius = radius;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The centre uses integer halves of the view size, and the view is sized to hold the
            // largest circle.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.radius, this.paint);
        }
    }

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.RIPPLE_PULSE_LAYOUT);
            // The calls must stay in this order: the paint is shared with the ripple view, and the
            // animator targets that view. An empty style becomes "0", and only "1" draws a stroke.
            setupPaint(a.getColor(2, getResources().getColor(android.R.color.holo_blue_bright)), TextUtils.isEmpty(a.getString(3)) ? "0" : a.getString(3), a.getDimension(5, 4.0f));
            // getMeasuredWidth() is still 0 while the constructor runs, so both radius defaults
            // come out 0 unless the attributes are set.
            setupRippleView(a.getDimension(1, getMeasuredWidth() * 2), a.getDimension(4, getMeasuredWidth()), a.getDimension(5, 4.0f));
            setupAnimator(a.getDimension(4, getMeasuredWidth()), a.getDimension(1, getMeasuredWidth() * 2), a.getInteger(0, 2000));
            a.recycle();
        }
    }

    private void setupAnimator(float minRadius, float maxRadius, int duration) {
        this.animatorSet = new AnimatorSet();
        // The "radius" name makes the animator call setRadius by reflection, so renaming that
        // method stops the pulse.
        ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(this.rippleView, "radius", minRadius, maxRadius);
        radiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this.rippleView, "alpha", 1.0f, 0.0f);
        fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The set's duration applies to both animators, so radius and fade stay in step.
        this.animatorSet.setDuration(duration);
        this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animatorSet.playTogether(radiusAnimator, fadeAnimator);
    }

    /** The ripple shows and pulses while the layout is on screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In edit mode rippleView and animatorSet were never created, so this check must stay.
        if (!isInEditMode()) {
            this.rippleView.setVisibility(VISIBLE);
            this.animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            // The pulse is cancelled before the superclass detaches, so it stops driving the
            // ripple view.
            this.animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void setupPaint(int color, String style, float strokeWidth) {
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setAntiAlias(true);
        if (style.equals("1")) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(strokeWidth);
            return;
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(0.0f);
    }

    private void setupRippleView(float maxRadius, float minRadius, float stroke) {
        this.rippleView = new RippleCircleView(getContext(), this.paint, minRadius);
        // Example: maxRadius 100.6 and stroke 4 truncate to 104, then double to 208 px, so a
        // stroked circle at full radius still fits inside the view.
        int size = ((int) (maxRadius + stroke)) * 2;
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
        addView(this.rippleView, layoutParams);
        // The ripple stays hidden until the layout is attached.
        this.rippleView.setVisibility(INVISIBLE);
    }
}
