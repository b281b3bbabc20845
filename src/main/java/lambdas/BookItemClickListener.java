/*
 * Turns a tap on an order-book row into prefilled trade prices on the target TradeFormFragment.
 * The kind chosen at construction picks the book. Kind 0 reads the buy book and applies the row as
 * Side.BID. Kind 1 reads the sell book and applies it as Side.ASK. The row's price and total
 * strings are parsed with the device's default locale before being passed to applyPrices.
 */
package lambdas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.ItemClickSupport;
import app.main.NumberUtils;
import app.model.summary.DepthAdapter;
import app.model.summary.TradeFormFragment;

import com.beldarex.model.OrderBookItem;
import com.beldarex.model.Side;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Locale;

public final class BookItemClickListener implements ItemClickSupport.OnItemClickListener
{
    /**
     * Selects the book. Any value other than 0 or 1 makes every click throw a
     * NullPointerException.
     */
    public final int kind;
    /**
     * Must be a TradeFormFragment, since both branches cast it.
     */
    public final Object target;
    
    public BookItemClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onItemClick(final RecyclerView recyclerView, final int position, final View view) {
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            // A missing adapter or a null item list ends the click silently.
            final DepthAdapter sellBookAdapter = ((TradeFormFragment)this.target).getSellBookAdapter();
            if (sellBookAdapter != null) {
                final List<OrderBookItem> depthItems = sellBookAdapter.getDepthItems();
                if (depthItems != null) {
                    // getOrNull returns null for a position outside the list, so a tap on position
                    // 5 of a three-row book does nothing.
                    final OrderBookItem orderBookItem = CollectionsKt.getOrNull(depthItems, position);
                    if (orderBookItem != null) {
                        ((TradeFormFragment)this.target).applyPrices(NumberUtils.INSTANCE.parseRoundedDouble(orderBookItem.getPrice(), Locale.getDefault()), NumberUtils.INSTANCE.parseRoundedDouble(orderBookItem.getTotal(), Locale.getDefault()), Side.ASK);
                    }
                }
            }
        }
        else {
            final DepthAdapter buyBookAdapter = ((TradeFormFragment)this.target).getBuyBookAdapter();
            if (buyBookAdapter != null) {
                final List<OrderBookItem> depthItems2 = buyBookAdapter.getDepthItems();
                if (depthItems2 != null) {
                    final OrderBookItem orderBookItem2 = CollectionsKt.getOrNull(depthItems2, position);
                    if (orderBookItem2 != null) {
                        ((TradeFormFragment)this.target).applyPrices(NumberUtils.INSTANCE.parseRoundedDouble(orderBookItem2.getPrice(), Locale.getDefault()), NumberUtils.INSTANCE.parseRoundedDouble(orderBookItem2.getTotal(), Locale.getDefault()), Side.BID);
                    }
                }
            }
        }
    }
}
