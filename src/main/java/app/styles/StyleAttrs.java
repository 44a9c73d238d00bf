/*
 * Attribute-id arrays for styled attribute lookups.
 */
package app.styles;

import com.agbtechnologies.clearcache.cachecleaner.R;

public abstract class StyleAttrs {
    public static final int[] SUPPORT_ATTRS = {2130969244, 2130969676};
    /**
     * LayoutParams reads these by position: 0 gravity, 1 anchor, 2 anchor gravity, 3 behavior, 4
     * dodge edges, 5 inset edge, 6 keyline.
     */
    public static final int[] COORDINATOR_ATTRS = {
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline,
    };
}
