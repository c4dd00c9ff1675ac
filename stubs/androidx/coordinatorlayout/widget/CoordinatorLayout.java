// Stand-in for AndroidX CoordinatorLayout: children measured and laid out in dependency order, each through its Behavior first.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

import viewcompat.InsetsCompat;

public class CoordinatorLayout extends ViewGroup {
    private InsetsCompat lastInsets;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The siblings the child's behavior says it depends on. */
    @SuppressWarnings("unchecked")
    public List<View> b(View child) {
        List<View> dependencies = new ArrayList<>();
        Behavior behavior = ((LayoutParams) child.getLayoutParams()).behavior;
        for (int i = 0; behavior != null && i < getChildCount(); i++) {
            View other = getChildAt(i);
            if (other != child && behavior.layoutDependsOn(this, child, other)) {
                dependencies.add(other);
            }
        }
        return dependencies;
    }

    /** Default layout: the child placed by its gravity inside the padding and its margins. */
    public void c(View child, int layoutDirection) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect available = new Rect(getPaddingLeft() + lp.leftMargin, getPaddingTop() + lp.topMargin,
                getWidth() - getPaddingRight() - lp.rightMargin, getHeight() - getPaddingBottom() - lp.bottomMargin);
        Rect out = new Rect();
        Gravity.apply(lp.c == 0 ? Gravity.TOP | Gravity.START : lp.c, child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);
        child.layout(out.left, out.top, out.right, out.bottom);
    }

    public void onMeasureChild(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    public InsetsCompat getLastWindowInsets() {
        return lastInsets;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        lastInsets = new InsetsCompat(insets);
        requestLayout();
        return super.onApplyWindowInsets(insets);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (View child : sortedChildren()) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.behavior == null || !lp.behavior.onMeasureChild(this, child, widthMeasureSpec, 0, heightMeasureSpec, 0)) {
                onMeasureChild(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int layoutDirection = getLayoutDirection();
        for (View child : sortedChildren()) {
            Behavior behavior = ((LayoutParams) child.getLayoutParams()).behavior;
            if (behavior == null || !behavior.onLayoutChild(this, child, layoutDirection)) {
                c(child, layoutDirection);
            }
        }
    }

    /** Visible children, each after the siblings it depends on. */
    private List<View> sortedChildren() {
        List<View> sorted = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            addAfterDependencies(getChildAt(i), sorted, 0);
        }
        return sorted;
    }

    private void addAfterDependencies(View child, List<View> sorted, int depth) {
        if (depth > getChildCount()) {
            throw new IllegalStateException("Dependency cycle detected at " + child);
        }
        if (child.getVisibility() == GONE || sorted.contains(child)) {
            return;
        }
        for (View dependency : b(child)) {
            addAfterDependencies(dependency, sorted, depth + 1);
        }
        sorted.add(child);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            return false;
        }

        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        /** The gravity. */
        public int c;
        Behavior behavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_gravity});
            c = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setBehavior(Behavior behavior) {
            this.behavior = behavior;
        }
    }
}
