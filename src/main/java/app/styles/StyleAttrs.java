package app.styles;

public abstract class StyleAttrs {
    public static final int[] SUPPORT_ATTRS = {2130969244, 2130969676};
    /**
     * LayoutParams reads these by position (0 gravity through 6 keyline), so reordering entries
     * changes which attribute each field gets.
     */
    public static final int[] COORDINATOR_ATTRS = {
            android.R.attr.layout_gravity,
            2130969256,
            2130969257,
            2130969258,
            2130969307,
            2130969317,
            2130969318,
    };
}
