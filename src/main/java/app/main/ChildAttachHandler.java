/*
 * Registered by ItemClickSupport on its RecyclerView. It gives each child view the shared click
 * and long-click handlers as the child is attached.
 */
package app.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildAttachHandler implements RecyclerView.OnChildAttachStateChangeListener {
    public final ItemClickSupport support;

    public ChildAttachHandler(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // A handler is installed only if the matching item listener is set at attach time. A child
        // attached before setOnItemClickListener gets no click handler until it is attached again.
        if (support.itemClickListener != null) {
            view.setOnClickListener(support.clickListener);
        }
        if (support.itemLongClickListener != null) {
            view.setOnLongClickListener(support.longClickListener);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {}
}
