/*
 * Predicates that tell whether an OrderBookView's precision index can move: kind 0 passes while
 * the index is below the last index, and kind 1 while it is above 0.
 */
package unnamed;

import app.exchange.orderbook.OrderBookView;

import io.reactivex.functions.Predicate;

public final class PagerBoundsPredicate<T> implements Predicate<Object> {
    public final int kind;
    public final Object target;

    public PagerBoundsPredicate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // With 3 precisions, index 1 passes and index 2 fails.
                return OrderBookView.getPrecisionIndex((OrderBookView) this.target) < OrderBookView.getPrecisions((OrderBookView) this.target).size() - 1;
            case 1:
                return OrderBookView.getPrecisionIndex((OrderBookView) this.target) > 0;
            default:
                throw null;
        }
    }
}
