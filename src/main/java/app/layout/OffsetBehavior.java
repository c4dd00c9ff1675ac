/*
 * Routes CoordinatorLayout's layout of a child through the overridable layoutChild hook, whose
 * default hands the child back to the parent's own layout, so subclasses change placement by
 * overriding layoutChild alone.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Base behavior whose layout pass goes through layoutChild, which subclasses override; by default
 * the parent lays the child out.
 */
public class OffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public OffsetBehavior() {
    }

    public OffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // Returning true tells CoordinatorLayout the behavior has placed the child, so the parent
        // skips its default placement; layoutChild must therefore always position it.
        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
