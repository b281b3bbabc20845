/*
 * Shared click listener that turns a tap on a RecyclerView child into onItemClick, with that
 * child's adapter position.
 */
package app.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickHandler implements View.OnClickListener {
    public final ItemClickSupport support;

    public ItemClickHandler(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read on every click, so setting it to null later stops forwarding
        // even for children that already have this handler.
        if (support.itemClickListener != null) {
            RecyclerView.ViewHolder holder = support.recyclerView
                    .getChildViewHolder(v);
            support.itemClickListener.onItemClick(support.recyclerView,
                    holder.getAdapterPosition(), v);
        }
    }
}
