/*
 * On each emitted value, whose content is ignored, refreshes the button states of the target
 * WithdrawAddressFragment. Kinds 0 and 1 do the same, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import app.enummap.message.WithdrawAddressFragment;

import io.reactivex.functions.Consumer;

public final class SearchTextConsumer<T> implements Consumer
{
    public final int kind;
    public final Object target;
    
    public SearchTextConsumer(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object charSequence) {
        final int kind = this.kind;
        if (kind == 0) {
            WithdrawAddressFragment.updateButtonStates((WithdrawAddressFragment)this.target);
        }
        else {
            if (kind != 1) {
                throw null;
            }
            WithdrawAddressFragment.updateButtonStates((WithdrawAddressFragment)this.target);
        }
    }
}
