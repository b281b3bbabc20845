/*
 * Passes each non-null list emitted to it into the balance display of the wallet page fragment
 * held as owner. All three kinds behave alike, and any other kind throws NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.beldarex.features.wallet.WalletPageFragment;

import java.util.List;

public final class WalletListObserver implements Observer<Object> {
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                // A null emission is ignored, so the fragment keeps the balances from the last
                // non-null list.
                if (list == null) {
                    return;
                }
                ((WalletPageFragment) this.owner).updateBalances(list);
                return;
            }
            case 1: {
                List list = (List) obj;
                if (list == null) {
                    return;
                }
                ((WalletPageFragment) this.owner).updateBalances(list);
                return;
            }
            case 2: {
                List list = (List) obj;
                if (list == null) {
                    return;
                }
                ((WalletPageFragment) this.owner).updateBalances(list);
                return;
            }
            default:
                throw null;
        }
    }

    public WalletListObserver(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
