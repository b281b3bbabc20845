// Stand-in for com.asksira.android:loopingviewpager 1.x (LoopingViewPager), not served here.
// Like the library: a ViewPager that, with a LoopingPagerAdapter in infinite mode, starts on the
// first real page and, when a swipe settles on one of the edge copies, jumps without animation to
// the real page it copies; with auto-scroll it moves to the next page every interval (paused by
// pauseAutoScroll(), restarted by resumeAutoScroll()). The library's XML attributes are not read:
// infinite, auto-scroll on, 5000 ms.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    protected boolean isInfinite = true;
    protected boolean isAutoScroll = true;
    protected int interval = 5000;
    protected boolean isIndicatorSmart = false;

    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter == null || !isAutoScroll || adapter.getCount() < 2) return;
            if (!isInfinite && adapter.getCount() - 1 == getCurrentItem()) {
                setCurrentItem(0, true);
            } else {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // the next step is scheduled when the scroll settles (see the page change listener)
        }
    };

    public LoopingViewPager(Context context) {
        super(context);
        init();
    }

    public LoopingViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new OnPageChangeListener() {
            private int currentPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                PagerAdapter adapter = getAdapter();
                if (adapter == null) return;
                int count = adapter.getCount();
                if (state == SCROLL_STATE_IDLE && isInfinite && count >= 2) {
                    // from a copy at an edge to the real page it shows
                    if (currentPosition == 0) {
                        setCurrentItem(count - 2, false);
                    } else if (currentPosition == count - 1) {
                        setCurrentItem(1, false);
                    }
                }
                if (state == SCROLL_STATE_IDLE && isAutoScroll) {
                    resumeAutoScroll();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter) {
            isInfinite = ((LoopingPagerAdapter<?>) adapter).isInfinite() && adapter.getCount() > ((LoopingPagerAdapter<?>) adapter).getListCount();
        }
        if (isInfinite && adapter != null && adapter.getCount() > 2) setCurrentItem(1, false);
        resumeAutoScroll();
    }

    /** Starts (again) the wait before the next automatic page change. */
    public void resumeAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        if (isAutoScroll) autoScrollHandler.postDelayed(autoScrollRunnable, interval);
    }

    /** Stops automatic page changes until resumeAutoScroll(). */
    public void pauseAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    /** With a smart indicator the indicator follows the finger while scrolling; kept for the caller. */
    public void setIndicatorSmart(boolean isIndicatorSmart) {
        this.isIndicatorSmart = isIndicatorSmart;
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseAutoScroll();
        super.onDetachedFromWindow();
    }
}
