/*
 * RxJava consumer that ignores the emitted value and clears the error text on one text-input
 * layout of a WithdrawAddressFragment target; the variant picks the address layout or the memo
 * layout.
 */
package unnamed;

import app.enummap.message.WithdrawAddressFragment;
import io.reactivex.functions.Consumer;

public final class ErrorClearConsumer<T> implements Consumer {
    // 0 clears the address error, 1 clears the memo error
    public final int variant;
    public final Object target;

    public ErrorClearConsumer(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final void accept(Object t) {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                // A variant other than 0 or 1 throws NullPointerException on every emission.
                throw null;
            }
            WithdrawAddressFragment.memoLayout((WithdrawAddressFragment)this.target).setError((CharSequence) null);
        } else {
            WithdrawAddressFragment.addressLayout((WithdrawAddressFragment)this.target).setError((CharSequence) null);
        }
    }
}
