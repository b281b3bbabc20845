// Stand-in for com.asksira.android:loopingviewpager 1.x (LoopingPagerAdapter), not served here.
// Like the library: a PagerAdapter over a list that, when infinite and the list has more than one
// item, adds a copy of the last item before the first and of the first after the last, so that
// LoopingViewPager can jump from a copy to the real page and seem to loop. Subclasses build and
// bind the page views.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected List<T> itemList;
    protected SparseArray<View> viewCache = new SparseArray<>();
    protected boolean isInfinite;
    protected boolean canInfinite;

    public LoopingPagerAdapter(Context context, List<T> itemList, boolean isInfinite) {
        this.context = context;
        this.isInfinite = isInfinite;
        setItemList(itemList);
    }

    public void setItemList(List<T> itemList) {
        viewCache = new SparseArray<>();
        this.itemList = itemList == null ? new ArrayList<T>() : itemList;
        canInfinite = this.itemList.size() > 1;
        notifyDataSetChanged();
    }

    /** Builds the view for a page of [viewType]; [listPosition] is the index in the list. */
    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    /** Fills [convertView] with the item at [listPosition]. */
    protected abstract void bindView(View convertView, int listPosition, int viewType);

    protected int getItemViewType(int listPosition) {
        return 0;
    }

    public T getItem(int listPosition) {
        return itemList.get(listPosition);
    }

    /** Adapter position (with the copies) to list index. */
    public int getListPosition(int position) {
        if (!(isInfinite && canInfinite)) return position;
        if (position == 0) return getListCount() - 1;
        if (position == getCount() - 1) return 0;
        return position - 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = viewCache.get(viewType);
        if (view == null) {
            view = inflateView(viewType, container, listPosition);
        } else {
            viewCache.remove(viewType);
        }
        bindView(view, listPosition, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        viewCache.put(getItemViewType(getListPosition(position)), view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        int count = getListCount();
        return isInfinite && canInfinite ? count + 2 : count;
    }

    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    public boolean isInfinite() {
        return isInfinite;
    }
}
