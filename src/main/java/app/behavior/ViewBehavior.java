/*
 * Base class for the per-child behaviors of a CoordinatorLayout, with a default for each hook.
 * Boolean hooks return false, void hooks other than onNestedScroll do nothing, and saved state is
 * the shared empty state. LayoutParams calls onAttachedToLayoutParams and
 * onDetachedFromLayoutParams as a behavior is installed or replaced.
 */
package app.behavior;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewBehavior {
    public boolean onRequestChildRectangleOnScreen(View view, Rect rect) {
        return false;
    }
    public boolean blocksInteractionBelow(View parent, View child) {
        return false;
    }
    public void onAttachedToLayoutParams(LayoutParams params) {
    }
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View target) {
        return false;
    }
    public void onStopNestedScroll(CoordinatorLayout parent, View child) {
    }
    public boolean getScrimOpacity(View child) {
        return false;
    }
    public void onDetachedFromLayoutParams() {
    }
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int spec) {
        return false;
    }
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int first, int second, int third) {
        return false;
    }
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
    }
    /**
     * Unlike the other defaults, this reports the whole scroll as taken: dx is added to
     * consumed[0] and dy to consumed[1], so consumed needs at least two slots. For example, {0,0}
     * with dx 5 and dy -3 becomes {5,-3}.
     */
    public void onNestedScroll(CoordinatorLayout parent, View child, int type, int dx, int dy, int[] consumed) {
        consumed[0] += dx;
        consumed[1] += dy;
    }
    public boolean onRequestChildFocus(CoordinatorLayout parent, View child, Rect rect, boolean immediate) {
        return false;
    }
    public void onRestoreInstanceState(View view, Parcelable state) {
    }
    public Parcelable onSaveInstanceState(View child) {
        // Returns the shared empty state, not null.
        return View.BaseSavedState.EMPTY_STATE;
    }
    public boolean onStartNestedScrollAxes(CoordinatorLayout parent, View child, View target, int axes, int type) {
        return false;
    }
    public void onStopNestedScrollAxes(CoordinatorLayout parent, View child, View target, int type) {
    }
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }
}
