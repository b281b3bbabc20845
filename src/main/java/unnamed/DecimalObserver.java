/*
 * Pushes a BigDecimal amount into the USD value display of the target WalletPageFragment. Kinds 0,
 * 1 and 2 behave identically. Null values are skipped, and any other kind throws a
 * NullPointerException on the first update.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.beldarex.features.wallet.WalletPageFragment;

import java.math.BigDecimal;

public final class DecimalObserver implements Observer<Object>
{
    public final int kind;
    /**
     * Must be a WalletPageFragment, because every branch casts it.
     */
    public final Object target;
    
    public DecimalObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onChanged(final Object o) {
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                final BigDecimal decimal = (BigDecimal)o;
                // A null amount leaves the displayed value unchanged.
                if (decimal == null) {
                    return;
                }
                ((WalletPageFragment)this.target).updateUsdValue(decimal);
            }
            else {
                final BigDecimal decimal = (BigDecimal)o;
                if (decimal == null) {
                    return;
                }
                ((WalletPageFragment)this.target).updateUsdValue(decimal);
            }
        }
        else {
            final BigDecimal decimal = (BigDecimal)o;
            if (decimal == null) {
                return;
            }
            ((WalletPageFragment)this.target).updateUsdValue(decimal);
        }
    }
}
