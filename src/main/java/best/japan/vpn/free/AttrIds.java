/*
 * The entry order in each array sets the indexes passed to TypedArray getters: CircularButton
 * reads CIRCULAR_BUTTON index 0 as button color and 1 as shadow color.
 */
package best.japan.vpn.free;

/**
 * Styleable attribute id arrays.
 */
public final class AttrIds {
    public static final int[] CIRCULAR_BUTTON = {
        R.attr.buttonColor, R.attr.shadowColor
    };

    public static final int[] RIPPLE_PULSE_LAYOUT = {
        R.attr.duration,
        R.attr.endRadius,
        R.attr.rippleColor,
        R.attr.rippleType,
        R.attr.startRadius,
        R.attr.strokeWidth,
    };
}
