/*
 * Rx consumer that turns auto-update on an OrderBookView off (kind 0) or on (kind 1) whenever an
 * item arrives, ignoring the item itself.
 */
package unnamed;

import app.exchange.orderbook.OrderBookView;

import io.reactivex.functions.Consumer;

public final class ToggleConsumer<T> implements Consumer<Object> {
    public final int kind;
    /**
     * Must be an OrderBookView; the cast happens in accept, not in the constructor.
     */
    public final Object target;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Goes through the static setAutoUpdate with the view passed explicitly.
                OrderBookView.setAutoUpdate((OrderBookView) this.target, false);
                return;
            case 1:
                OrderBookView.setAutoUpdate((OrderBookView) this.target, true);
                return;
            default:
                throw null;
        }
    }

    public ToggleConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
