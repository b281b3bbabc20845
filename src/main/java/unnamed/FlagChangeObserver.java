/*
 * On any change, whatever the new value, asks the target WithdrawViewModel to recompute its fee
 * display. Kinds 0 and 1 do the same, and any other kind throws a NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.enummap.withdraw.WithdrawViewModel;

public final class FlagChangeObserver implements Observer<Object>
{
    public final int kind;
    public final Object target;
    
    public FlagChangeObserver(final int kind, final Object target) {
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
            WithdrawViewModel.updateFeeDisplay((WithdrawViewModel)this.target);
        }
        else {
            WithdrawViewModel.updateFeeDisplay((WithdrawViewModel)this.target);
        }
    }
}
