/*
 * Lays out a CoordinatorLayout child below a header view that a subclass picks from the child's
 * dependencies. onMeasureChild sizes the child to fill the parent height left under the header,
 * plus the header's scroll range. layoutChild places it below the header's bottom and then shifts
 * it up by an offset. That offset scales the subclass's overlap ratio by maxOffset. The
 * offsetDelta field records the gap between the child's top and the header bottom from the last
 * layout.
 */
package app.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public abstract class DependentViewBehavior extends OffsetBehavior<View> {
    /**
     * These rects are reused on every layout pass, so layoutChild allocates nothing.
     */
    public final Rect availableRect = new Rect();
    public final Rect childRect = new Rect();
    public int maxOffset;
    public int offsetDelta = 0;

    public DependentViewBehavior() {
    }

    public DependentViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        // Only the two special layout heights, -1 and -2, get custom measuring. A fixed height
        // falls through and returns false, so the parent measures the child as usual.
        if (childLpHeight == -1 || childLpHeight == -2) {
            View dependency = findHeaderView(parent.getDependencies(child));
            if (dependency != null) {
                // If the header fits system windows and the child does not, the child is switched
                // on and a new layout is requested. Returning here leaves the real measuring to
                // the next pass.
                if (ViewCompat.getFitsSystemWindows(dependency) && !ViewCompat.getFitsSystemWindows(child)) {
                    ViewCompat.setFitsSystemWindows(child, true);
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        child.requestLayout();
                        return true;
                    }
                }
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A spec size of 0 gives no height to work with, so the parent's current height is
                // used.
                if (availableHeight == 0) {
                    availableHeight = parent.getHeight();
                }
                // For example, a parent of 1000 px, a header of 200 px and a scroll range of 150
                // px give 950 px. The height is exact for -1 and a maximum for -2.
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec((availableHeight - dependency.getMeasuredHeight()) + getScrollRange(dependency), childLpHeight == -1 ? 1073741824 : Integer.MIN_VALUE), heightUsed);
                return true;
            }
        }
        return false;
    }

    @Override
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        CoordinatorLayout.LayoutParams lp;
        int verticalGravity;
        View header = findHeaderView(parent.getDependencies(child));
        if (header != null) {
            lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect availableRect = this.availableRect;
            // The bottom edge adds header.getBottom() to the parent height, so the area runs past
            // the parent's bottom by as far as the header reaches down.
            availableRect.set(parent.getPaddingLeft() + lp.leftMargin, header.getBottom() + lp.topMargin, (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin, ((parent.getHeight() + header.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin);
            WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            // Left and right system window insets are removed only when the parent fits system
            // windows and the child does not handle them itself.
            if (parentInsets != null && ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
                availableRect.left += parentInsets.getSystemWindowInsetLeft();
                availableRect.right -= parentInsets.getSystemWindowInsetRight();
            }
            Rect out = this.childRect;
            int absGravity = lp.gravity;
            // A gravity of 0 means none was set, so a fixed default is used.
            if (absGravity == 0) {
                absGravity = 8388659;
            }
            Gravity.apply(absGravity, child.getMeasuredWidth(), child.getMeasuredHeight(), availableRect, out, layoutDirection);
            verticalGravity = computeOffset(header);
            // The child is moved up by the offset. For example, with an overlap ratio of 0.5 and
            // maxOffset 100, the child sits 50 px above its gravity position.
            child.layout(childRect.left, childRect.top - verticalGravity, childRect.right, childRect.bottom - verticalGravity);
            offsetDelta = childRect.top - header.getBottom();
            return;
        }
        // With no header found, the parent lays the child out and the delta resets to 0.
        parent.onLayoutChild(child, layoutDirection);
        offsetDelta = 0;
    }

    public final int computeOffset(View header) {
        // A maxOffset of 0 returns early, so getOverlapRatio is not called.
        if (maxOffset == 0) {
            return 0;
        }
        // The clamp keeps out-of-range ratios inside 0..maxOffset. A ratio of 1.5 with a maximum
        // of 100 gives 100, and -0.2 gives 0.
        return MathUtils.clamp((int) (getOverlapRatio(header) * maxOffset), 0, maxOffset);
    }

    public abstract View findHeaderView(List<View> list);

    public abstract float getOverlapRatio(View view);

    public final void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public final int getMaxOffset() {
        return this.maxOffset;
    }

    public final int getOffsetDelta() {
        return this.offsetDelta;
    }

    public abstract int getScrollRange(View view);
}
