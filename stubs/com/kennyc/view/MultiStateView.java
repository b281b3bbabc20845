// Stand-in for com.kennyc:multistateview 1.x (com.kennyc.view.MultiStateView), not served here.
// A FrameLayout that holds one view per state (content, error, empty, loading) and shows only the
// view of the current state. The library's msv_* XML attributes are not read (they would need the
// library's attrs); instead a child in XML may say its state with android:tag ("content",
// "error", "empty", "loading"); an untagged child is the content view. Views can also be set with
// setViewForState(...).
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view shown for [state], or null when there is none. */
    @Nullable
    public View getView(int state) {
        return stateViews.get(state);
    }

    public int getViewState() {
        return viewState;
    }

    /** Shows the view of [state] and hides the others (an unknown state or one without a view shows none). */
    public void setViewState(int state) {
        viewState = state;
        applyVisibility();
    }

    /** Sets the view for [state], inflated from [layoutRes] into this layout. */
    public void setViewForState(@LayoutRes int layoutRes, int state, boolean switchToState) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        setViewForState(view, state, switchToState);
    }

    public void setViewForState(@LayoutRes int layoutRes, int state) {
        setViewForState(layoutRes, state, false);
    }

    /** Sets [view] as the view for [state], replacing any earlier one. */
    public void setViewForState(View view, int state, boolean switchToState) {
        View old = stateViews.get(state);
        if (old != null && old != view) removeView(old);
        stateViews.put(state, view);
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            super.addView(view, -1, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams());
        }
        if (switchToState) setViewState(state); else applyVisibility();
    }

    public void setViewForState(View view, int state) {
        setViewForState(view, state, false);
    }

    /** Children added from XML (or by code) take the state their android:tag names, else content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        int state = stateOfTag(child.getTag());
        if (stateViews.indexOfValue(child) < 0) {
            View old = stateViews.get(state);
            if (old != null && old != child) removeView(old);
            stateViews.put(state, child);
        }
        applyVisibility();
    }

    @Override
    public void removeView(View view) {
        int i = stateViews.indexOfValue(view);
        if (i >= 0) stateViews.removeAt(i);
        super.removeView(view);
    }

    private static int stateOfTag(Object tag) {
        if ("error".equals(tag)) return VIEW_STATE_ERROR;
        if ("empty".equals(tag)) return VIEW_STATE_EMPTY;
        if ("loading".equals(tag)) return VIEW_STATE_LOADING;
        return VIEW_STATE_CONTENT;
    }

    private void applyVisibility() {
        for (int i = 0; i < stateViews.size(); i++) {
            View v = stateViews.valueAt(i);
            v.setVisibility(stateViews.keyAt(i) == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
