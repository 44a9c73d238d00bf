/*
 * Children are handled in plain index order, with no dependency sorting, window insets or nested
 * scrolling, all of which androidx's layout provides.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.behavior.ChildChangeForwarder;
import app.behavior.SavedState;
import app.behavior.ViewBehavior;

import java.util.Map;

/**
 * Stand-in for androidx's CoordinatorLayout: it stacks its children by gravity (inside their
 * anchor's bounds when they have one) and asks each child's behavior first for touch, measure and
 * layout, and for the state it saves.
 */
public class CoordinatorLayout extends ViewGroup {
    /** The package of behavior class names given without one. */
    public static final String WIDGET_PACKAGE_NAME = CoordinatorLayout.class.getPackage().getName();
    /** The parameter types of a behavior's constructor. */
    public static final Class[] CONSTRUCTOR_PARAMS = {Context.class, AttributeSet.class};
    /** Behavior constructors by class name, per thread. */
    public static final ThreadLocal<Map> sConstructors = new ThreadLocal<>();

    /** The hierarchy listener a caller set. */
    public OnHierarchyChangeListener mOnHierarchyChangeListener;
    private View touchedChild;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnHierarchyChangeListener(new ChildChangeForwarder(this));
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        mOnHierarchyChangeListener = listener;
    }

    /** A change of children (type 2: a removal) drops the links to views no longer here. */
    public void onChildViewsChanged(int type) {
        // The type is never read: every call only drops anchor and dodge links to views no longer
        // in this layout and requests layout, while androidx's version also calls the dependent
        // behaviors' changed and removed callbacks.
        for (int index = 0; index < getChildCount(); index++) {
            app.behavior.LayoutParams params = (app.behavior.LayoutParams) getChildAt(index).getLayoutParams();
            if (params.anchorView != null && params.anchorView.getParent() != this) {
                params.anchorView = null;
            }
            if (params.dodgeView != null && params.dodgeView.getParent() != this) {
                params.dodgeView = null;
            }
        }
        requestLayout();
    }

    @Override
    public app.behavior.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new app.behavior.LayoutParams(getContext(), attrs);
    }

    @Override
    protected app.behavior.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof app.behavior.LayoutParams) {
            return new app.behavior.LayoutParams((app.behavior.LayoutParams) params);
        }
        return params instanceof MarginLayoutParams ? new app.behavior.LayoutParams((MarginLayoutParams) params) : new app.behavior.LayoutParams(params);
    }

    @Override
    protected app.behavior.LayoutParams generateDefaultLayoutParams() {
        return new app.behavior.LayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof app.behavior.LayoutParams;
    }

    private static ViewBehavior behaviorOf(View child) {
        return ((app.behavior.LayoutParams) child.getLayoutParams()).behavior;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        touchedChild = null;
        for (int index = getChildCount() - 1; index >= 0; index--) {
            View child = getChildAt(index);
            ViewBehavior behavior = behaviorOf(child);
            if (behavior != null && behavior.onInterceptTouchEvent(this, child, event)) {
                touchedChild = child;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View child = touchedChild;
        if (child != null && behaviorOf(child).onTouchEvent(this, child, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            app.behavior.LayoutParams params = (app.behavior.LayoutParams) child.getLayoutParams();
            if (params.anchorId != -1) {
                params.anchorView = findViewById(params.anchorId);
            }
            ViewBehavior behavior = params.behavior;
            if (behavior == null || !behavior.onMeasureChild(this, child, widthMeasureSpec)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
            width = Math.max(width, child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Rect container = new Rect();
        Rect out = new Rect();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            app.behavior.LayoutParams params = (app.behavior.LayoutParams) child.getLayoutParams();
            ViewBehavior behavior = params.behavior;
            if (behavior != null && behavior.onLayoutChild(this, child, getLayoutDirection(), right - left, bottom - top)) {
                continue;
            }
            // Keylines and inset edges are not read here, and an anchored child is placed inside
            // its anchor's left, top, right and bottom by anchorGravity alone. Androidx instead
            // places it beside the anchor's rect within this layout, using both gravities, and
            // keeps it in bounds.
            int gravity = params.gravity;
            if (params.anchorView != null) {
                View anchor = params.anchorView;
                container.set(anchor.getLeft(), anchor.getTop(), anchor.getRight(), anchor.getBottom());
                gravity = params.anchorGravity;
            } else {
                container.set(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(), bottom - top - getPaddingBottom());
            }
            container.left += params.leftMargin;
            container.top += params.topMargin;
            container.right -= params.rightMargin;
            container.bottom -= params.bottomMargin;
            Gravity.apply(gravity == 0 ? Gravity.TOP | Gravity.START : gravity, child.getMeasuredWidth(),
                    child.getMeasuredHeight(), container, out, getLayoutDirection());
            child.layout(out.left, out.top, out.right, out.bottom);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        SparseArray states = new SparseArray();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            ViewBehavior behavior = behaviorOf(child);
            if (child.getId() != NO_ID && behavior != null) {
                Parcelable childState = behavior.onSaveInstanceState(child);
                if (childState != null) {
                    states.append(child.getId(), childState);
                }
            }
        }
        state.sparseStates = states;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            ViewBehavior behavior = behaviorOf(child);
            Parcelable childState = saved.sparseStates == null ? null : (Parcelable) saved.sparseStates.get(child.getId());
            if (behavior != null && childState != null) {
                behavior.onRestoreInstanceState(child, childState);
            }
        }
    }
}
