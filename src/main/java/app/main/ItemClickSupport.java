/*
 * Keeps one click, one long-click and one attach listener per RecyclerView, and stores itself in
 * that view's tag. from() therefore returns the same instance on every call for a given view. The
 * attach listener gives the click listeners to each child as it is attached. Those listeners then
 * look up the child's holder and forward to the item listeners set here.
 */
package app.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>RecyclerView item click support.
 */
public class ItemClickSupport {
    public final RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    /**
     * Field initializers run before the constructor body, so attachListener already exists when
     * the constructor registers it.
     */
    public View.OnClickListener clickListener = new ItemClickHandler(this);
    public View.OnLongClickListener longClickListener = new ItemLongClickHandler(this);
    public RecyclerView.OnChildAttachStateChangeListener attachListener = new ChildAttachHandler(this);

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Tagging the view is what lets a later from() call find this instance instead of adding a
        // second attach listener.
        this.recyclerView.setTag(com.beldarex.exchange.R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport from(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(com.beldarex.exchange.R.id.item_click_support);
        // A missing tag means this view has no support yet; the constructor both tags and
        // registers the new instance.
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        // Only the click listener has a setter here. Children attached while it was null have no
        // click handler until they are attached again.
        itemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }
}
