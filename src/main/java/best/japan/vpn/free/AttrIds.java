package best.japan.vpn.free;

/**
 * Styleable attribute id arrays.
 */
public final class AttrIds {
    /**
     * Order fixes the indexes CircularButton reads: 0 for button colour, 1 for shadow colour.
     */
    public static final int[] CIRCULAR_BUTTON = {
        2130903155, 2130903695
    };

    public static final int[] EXTRA_ATTRS = {
        2130903328,
        2130903341,
        2130903680,
        2130903681,
        2130903729,
        2130903740,
    };
}
