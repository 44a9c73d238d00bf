/*
 * Holds the per-child settings of a CoordinatorLayout child: gravity, anchor id and anchor
 * gravity, keyline, inset-edge flags and an optional ViewBehavior. The XML constructor reads these
 * from StyleAttrs.COORDINATOR_ATTRS and can create the behavior by reflection from a class name.
 * setBehavior swaps the behavior later. A behavior gets onAttachedToLayoutParams when one of these
 * two paths installs it, and onDetachedFromLayoutParams when setBehavior replaces it.
 */
package app.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.styles.StyleAttrs;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {
    public View anchorView;
    public View dodgeView;
    public boolean dodgeInsetsPending;
    /**
     * These flags are what isDodgeInsetEdgeSet reports: dodgeInsetsSet answers type 0 and
     * anchorInsetsSet answers type 1.
     */
    public boolean dodgeInsetsSet;
    public boolean anchorInsetsSet;
    public int anchorGravity;
    public ViewBehavior behavior;
    public boolean behaviorSet;
    public int dodgeInsetEdges;
    public int anchorId;
    public int insetAnchor;
    public int insetEdge;
    public int insetEdgeFlags;
    public final Rect insetsRect;
    public int gravity;
    public int keyline;

    public LayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdgeFlags = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdgeFlags = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.COORDINATOR_ATTRS);
        // Indexes 0 to 6 follow the order of COORDINATOR_ATTRS. Each getter's second argument is
        // kept when the attribute is absent, and it matches the defaults set above.
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.anchorGravity = a.getInteger(2, 0);
        this.keyline = a.getInteger(6, -1);
        this.insetEdgeFlags = a.getInt(5, 0);
        this.dodgeInsetEdges = a.getInt(4, 0);
        // behaviorSet becomes true whenever the attribute is present, even with an empty value. In
        // that case behavior stays null.
        boolean hasBehavior = a.hasValue(3);
        this.behaviorSet = hasBehavior;
        if(hasBehavior) {
            String name = a.getString(3);
            ViewBehavior parsed;
            if(TextUtils.isEmpty(name)) {
                parsed = null;
            }
            else {
                // Resolve relative class names against the app package or the default behavior package
                if(name.startsWith(".")) {
                    // For example, ".MyBehavior" in app package com.example becomes
                    // com.example.MyBehavior.
                    name = context.getPackageName() + name;
                }
                else if(name.indexOf('.') < 0) {
                    // A bare name with no dot gets WIDGET_PACKAGE_NAME and a dot prepended, unless
                    // that constant is empty. A name that contains a dot but does not start with
                    // one is used as given.
                    String defaultPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if(!TextUtils.isEmpty(defaultPackage)) {
                        name = defaultPackage + "." + name;
                    }
                }
                try {
                    // Constructors are cached per thread, in a map keyed by the resolved class
                    // name that is created on first use. Each thread therefore looks up a class at
                    // most once.
                    ThreadLocal constructorCache = CoordinatorLayout.sConstructors;
                    Map constructors = (Map) constructorCache.get();
                    if(constructors == null) {
                        constructors = new HashMap<>();
                        constructorCache.set(constructors);
                    }
                    Constructor constructor = (Constructor) constructors.get(name);
                    if(constructor == null) {
                        // The class is loaded through the context's class loader and is not
                        // initialized at this point. It needs a public constructor matching
                        // CONSTRUCTOR_PARAMS, which is then called with (context, attrs).
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        constructors.put(name, constructor);
                    }
                    parsed = (ViewBehavior) constructor.newInstance(context, attrs);
                }
                catch(Exception e) {
                    // Any failure here becomes a RuntimeException naming the resolved class: a
                    // missing class, a missing constructor, a throwing constructor or a failed
                    // cast.
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
            this.behavior = parsed;
        }
        a.recycle();
        ViewBehavior behavior = this.behavior;
        if(behavior != null) {
            behavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * The copy constructors take only the size and margin values from source, via super. Gravity,
     * anchor, keyline, the inset flags and the behavior start at the defaults.
     */
    public LayoutParams(LayoutParams source) {
        super(source);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdgeFlags = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public LayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdgeFlags = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdgeFlags = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public final boolean isDodgeInsetEdgeSet(int type) {
        if(type != 0) {
            if(type != 1) {
                return false;
            }
            else {
                return this.anchorInsetsSet;
            }
        }
        else {
            return this.dodgeInsetsSet;
        }
    }

    /**
     * Passing the current instance does nothing, and behaviorSet is left as it was. Otherwise the
     * old behavior is detached before the field changes and the new one is attached afterwards.
     * behaviorSet becomes true even when newBehavior is null.
     */
    public final void setBehavior(ViewBehavior newBehavior) {
        ViewBehavior b = this.behavior;
        if(b != newBehavior) {
            if(b != null) {
                b.onDetachedFromLayoutParams();
            }
            this.behavior = newBehavior;
            this.behaviorSet = true;
            if(newBehavior != null) {
                newBehavior.onAttachedToLayoutParams(this);
            }
        }
    }
}
