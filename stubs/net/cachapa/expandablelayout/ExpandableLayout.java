// Stand-in for net.cachapa:expandablelayout 2.9 (net.cachapa.expandablelayout.ExpandableLayout),
// not served here. Like the library: a FrameLayout whose measured height is its content's height
// times the expansion (0 collapsed .. 1 expanded), animated with a ValueAnimator; listeners hear
// each step with the state (COLLAPSED 0, COLLAPSING 1, EXPANDING 2, EXPANDED 3). The library's
// el_* XML attributes are not read (starts collapsed, 300 ms).
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    /** Told of every expansion step. */
    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private int duration = 300;
    private float expansion = 0f;
    private int state = COLLAPSED;
    private Interpolator interpolator = new FastOutSlowInInterpolator();
    @Nullable private ValueAnimator animator;
    @Nullable private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        setVisibility(expansion == 0f && height == 0 ? GONE : VISIBLE);
        int shown = Math.round(height * expansion);
        setMeasuredDimension(getMeasuredWidth(), shown);
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) return;
        int target = expand ? 1 : 0;
        if (animator != null) animator.cancel();
        if (animate) {
            animateTo(target);
        } else {
            setExpansion(target);
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Sets the expansion fraction now (0..1) and tells the listener. */
    public void setExpansion(float expansion) {
        if (this.expansion == expansion) return;
        float delta = expansion - this.expansion;
        if (expansion == 0) state = COLLAPSED;
        else if (expansion == 1) state = EXPANDED;
        else if (delta < 0) state = COLLAPSING;
        else state = EXPANDING;
        setVisibility(state == COLLAPSED ? GONE : VISIBLE);
        this.expansion = expansion;
        requestLayout();
        if (listener != null) listener.onExpansionUpdate(expansion, state);
    }

    public void setOnExpansionUpdateListener(@Nullable OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    private void animateTo(final int target) {
        ValueAnimator a = ValueAnimator.ofFloat(expansion, target);
        a.setInterpolator(interpolator);
        a.setDuration(duration);
        a.addUpdateListener(va -> setExpansion((float) va.getAnimatedValue()));
        a.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;
            @Override public void onAnimationStart(Animator animation) {
                state = target == 0 ? COLLAPSING : EXPANDING;
            }
            @Override public void onAnimationCancel(Animator animation) { canceled = true; }
            @Override public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    state = target == 0 ? COLLAPSED : EXPANDED;
                    setExpansion(target);
                }
            }
        });
        animator = a;
        a.start();
    }
}
