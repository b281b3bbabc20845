/*
 * Feeds a new side of the order book into the target TradeFormFragment and pairs it with the other
 * side's current value. Kind 0 treats the observed list as bids and reads the asks from the
 * fragment's order-book view model. Kind 1 treats it as asks and reads the bids. A side that has
 * no value yet is replaced by an empty list, so updateOrderBooks always receives two lists.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.model.summary.TradeFormFragment;

import com.beldarex.model.OrderBookItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OrderBookListObserver<T> implements Observer
{
    public final int kind;
    public final Object target;
    
    public OrderBookListObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onChanged(final Object o) {
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            final List list = (List)o;
            final TradeFormFragment fragment = (TradeFormFragment)this.target;
            final List<OrderBookItem> bids = TradeFormFragment.getOrderBookViewModel((TradeFormFragment)this.target).bids.getValue();
            List bidList;
            if (bids == null) {
                bidList = new ArrayList();
            }
            else {
                bidList = bids;
            }
            // A null observed list throws here, after the bids have already been read.
            Intrinsics.checkExpressionValueIsNotNull((Object)list, "it");
            fragment.updateOrderBooks(bidList, list);
        }
        else {
            final List list = (List)o;
            final TradeFormFragment fragment2 = (TradeFormFragment)this.target;
            Intrinsics.checkExpressionValueIsNotNull((Object)list, "it");
            final List<OrderBookItem> asks = TradeFormFragment.getOrderBookViewModel((TradeFormFragment)this.target).asks.getValue();
            List askList;
            if (asks == null) {
                askList = new ArrayList();
            }
            else {
                askList = asks;
            }
            // Bids go first and asks second, matching the argument order of kind 1's call.
            fragment2.updateOrderBooks(list, askList);
        }
    }
}
