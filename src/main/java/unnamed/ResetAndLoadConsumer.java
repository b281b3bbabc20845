/*
 * Rx consumer for the order book fragment that resets its second book page view on each event.
 * Kind 0 then fetches books from the reset view, passing Integer.MAX_VALUE to getBooks, and stores
 * them in the view model; kind 1 only resets. The item is cast to j.h_2 but not otherwise used, so
 * any other type throws ClassCastException.
 */
package unnamed;

import app.exchange.orderbook.OrderBookFragment2;

import io.reactivex.functions.Consumer;

public final class ResetAndLoadConsumer<T> implements Consumer {
    public final int kind;
    public final Object host;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                j.h_2 eventResult = (j.h_2) obj;
                ((OrderBookFragment2) this.host).getBookPageView2().reset();
                ((OrderBookFragment2) this.host).getViewModel().setBooks(((OrderBookFragment2) this.host).getBookPageView2().getBooks(Integer.MAX_VALUE));
                return;
            case 1:
                j.h_2 eventResult2 = (j.h_2) obj;
                ((OrderBookFragment2) this.host).getBookPageView2().reset();
                return;
            default:
                throw null;
        }
    }

    public ResetAndLoadConsumer(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }
}
