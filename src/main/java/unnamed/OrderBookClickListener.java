package unnamed;

import android.view.View;

import com.beldarex.features.trade.book.OrderBookFragment;

/**
 * Variant 0 (minus) calls goPrevious and 1 (plus) calls goNext; the clicked view is
 * ignored. Any other variant throws NullPointerException.
 */
public final class OrderBookClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public OrderBookClickListener(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        String string = String.valueOf(this.variant);
        if (string.equals("0")) {
            ((OrderBookFragment)this.target).getOrderBookViewModel().goPrevious();
        } else if (string.equals("1")) {
            ((OrderBookFragment)this.target).getOrderBookViewModel().goNext();
        } else {
            throw null;
        }
    }
}
