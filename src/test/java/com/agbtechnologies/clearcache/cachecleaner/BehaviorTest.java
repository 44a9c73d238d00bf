/*
 * Drives the app's behavior plumbing through CoordinatorLayout under Robolectric. Attributes
 * inflated into the app's LayoutParams must build and attach a behavior named by class, cache its
 * constructor per thread, and fail clearly for a missing class. A behavior's saved state must
 * survive a parcel trip into a second layout built the same way. A listener set by the caller must
 * still hear removals. JUnit makes a new instance, and so a new layout, for each test.
 */
package com.agbtechnologies.clearcache.cachecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.behavior.LayoutParams;
import app.behavior.SavedState;
import app.behavior.ViewBehavior;

import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BehaviorTest {
    /**
     * Records the params it is attached to and the state it is given back, and always saves a
     * bundle with offset 7, so each test can see which callbacks ran.
     */
    public static class Slide extends ViewBehavior {
        LayoutParams attachedTo;
        Parcelable restored;

        /**
         * Inflation by class name looks for this (Context, AttributeSet) constructor; it ignores
         * both arguments, which is why the tests can also build it with nulls.
         */
        public Slide(Context context, AttributeSet attrs) {
        }

        @Override
        public void onAttachedToLayoutParams(LayoutParams params) {
            attachedTo = params;
        }

        @Override
        public Parcelable onSaveInstanceState(View child) {
            Bundle state = new Bundle();
            state.putInt("offset", 7);
            return state;
        }

        @Override
        public void onRestoreInstanceState(View child, Parcelable state) {
            restored = state;
        }
    }

    private final CoordinatorLayout layout = new CoordinatorLayout(Host.app(), null);

    /**
     * Gives the attributes as XML would, so the layout's generateLayoutParams builds app params
     * from them; the first test reads each of these values back.
     */
    private LayoutParams inflate(String behavior) {
        return layout.generateLayoutParams(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "10px").addAttribute(android.R.attr.layout_height, "10px")
                .addAttribute(android.R.attr.layout_gravity, "bottom|right").addAttribute(R.attr.layout_anchor, "@id/donut")
                .addAttribute(R.attr.layout_keyline, "3").addAttribute(R.attr.layout_insetEdge, "48")
                .addAttribute(R.attr.layout_behavior, behavior).build());
    }

    private static LayoutParams sized() {
        return new LayoutParams(new ViewGroup.LayoutParams(10, 10));
    }

    /**
     * Id 5 is needed because behavior state is saved and restored only for children with an id,
     * keyed by that id.
     */
    private View child(LayoutParams params) {
        View child = new View(Host.app());
        child.setId(5);
        layout.addView(child, params);
        return child;
    }

    @Test
    public void childParamsComeFromXmlWithTheirBehavior() {
        LayoutParams params = inflate(".BehaviorTest$Slide");
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params.gravity);
        assertEquals(R.id.donut, params.anchorId);
        assertEquals(3, params.keyline);
        assertEquals(48, params.insetEdgeFlags);
        assertSame(params, ((Slide) params.behavior).attachedTo);
        String name = Slide.class.getName();
        // The relative name above has left Slide's full name in this thread's cache; inflating by
        // that full name must leave the very same constructor object there.
        Object constructor = CoordinatorLayout.sConstructors.get().get(name);
        assertTrue(inflate(name).behavior instanceof Slide);
        assertSame(constructor, CoordinatorLayout.sConstructors.get().get(name));
        try {
            inflate(".Missing");
            throw new AssertionError("built a missing behavior");
        } catch (RuntimeException e) {
            // A relative name is prefixed with the test's own package, so the missing class is
            // reported by its full name.
            assertEquals("Could not inflate Behavior subclass " + getClass().getPackage().getName() + ".Missing", e.getMessage());
        }
    }

    @Test
    public void savedBehaviorStateComesBackThroughAParcel() {
        // Id 1 keys the layout's state in the container; the restored layout takes the same id,
        // and its child the same id 5, or restoreHierarchyState would find nothing to hand over.
        layout.setId(1);
        LayoutParams params = sized();
        params.setBehavior(new Slide(null, null));
        child(params);
        SparseArray<Parcelable> saved = new SparseArray<>();
        layout.saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        // Writing and rereading through a Parcel, rewound to position 0 first, checks that
        // SavedState and the bundle inside it really marshal rather than pass as live objects.
        parcel.writeParcelable(saved.get(1), 0);
        parcel.setDataPosition(0);

        CoordinatorLayout restoredLayout = new CoordinatorLayout(Host.app(), null);
        restoredLayout.setId(1);
        Slide behavior = new Slide(null, null);
        LayoutParams restoredParams = sized();
        restoredParams.setBehavior(behavior);
        View child = new View(Host.app());
        child.setId(5);
        restoredLayout.addView(child, restoredParams);
        SparseArray<Parcelable> container = new SparseArray<>();
        container.put(1, parcel.readParcelable(SavedState.class.getClassLoader()));
        restoredLayout.restoreHierarchyState(container);
        assertEquals(7, ((Bundle) behavior.restored).getInt("offset"));
    }

    @Test
    public void removingAChildReachesTheCallersListener() {
        View child = child(sized());
        List<View> removed = new ArrayList<>();
        // The layout installed its own listener through super in its constructor, and this setter
        // only stores the caller's, so a removal arriving here shows that it is passed on.
        layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View added) {
            }

            @Override
            public void onChildViewRemoved(View parent, View gone) {
                removed.add(gone);
            }
        });
        layout.removeView(child);
        assertEquals(List.of(child), removed);
    }
}
