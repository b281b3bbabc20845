// Stand-in for com.beltaief.flowlayout:flowlayout 0.4.0 (com.beltaief.flowlayout.FlowLayout), not
// served here. Like the library: a RelativeLayout whose XML children go into a content area, with
// a progress, an empty and an error view beside it; setMode(ViewMode.X) shows one of the four.
// The library's XML attributes (custom layouts, connectivity banner) are not read.
package com.beltaief.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beltaief.flowlayout.util.ViewMode;

public class FlowLayout extends RelativeLayout {

    private final FrameLayout contentView;
    private final View progressView;
    private final TextView emptyView;
    private final TextView errorView;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.LayoutParams fill = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout content = new FrameLayout(context);
        super.addView(content, -1, fill);
        progressView = centered(new ProgressBar(context));
        emptyView = (TextView) centered(label(context));
        errorView = (TextView) centered(label(context));
        contentView = content;
        setMode(ViewMode.CONTENT);
    }

    /** An empty label: the stand-in shows no text of its own. */
    private static TextView label(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private View centered(View view) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        super.addView(view, -1, lp);
        return view;
    }

    /** Children (from XML or code) go into the content area, as in the library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (contentView == null) {
            super.addView(child, index, params);
        } else {
            contentView.addView(child, index, params);
        }
    }

    /** Shows the progress, content, empty or error view (ViewMode.PROGRESS/CONTENT/EMPTY/ERROR). */
    public void setMode(int mode) {
        progressView.setVisibility(mode == ViewMode.PROGRESS ? VISIBLE : GONE);
        contentView.setVisibility(mode == ViewMode.CONTENT ? VISIBLE : GONE);
        emptyView.setVisibility(mode == ViewMode.EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(mode == ViewMode.ERROR ? VISIBLE : GONE);
    }

    /** The library's connectivity status; this stand-in has no connectivity banner and reports connected. */
    public boolean isConnected() {
        return true;
    }
}
