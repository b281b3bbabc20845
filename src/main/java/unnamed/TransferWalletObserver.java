/*
 * RxJava consumer that turns the checked radio-button id of a wallet transfer screen into
 * view-model state on a TransferActivity target. Variant 0 handles the source group: it stores the
 * chosen WalletType in sourceWallet, rewrites the total and available labels with that wallet's
 * name, and asks the view model to select the wallet for the current currency. Variant 1 handles
 * the destination group and only stores destinationWallet. A null id, or an id that matches none
 * of the three buttons of a group, leaves all state unchanged.
 */
package unnamed;

import com.beldarex.exchange.R;
import com.beldarex.features.wallet.transfer.TransferActivity;
import com.beldarex.model.WalletType;
import io.reactivex.functions.Consumer;

public final class TransferWalletObserver<T>
    implements Consumer {
    // 0 handles the source wallet choice, 1 the destination wallet choice
    public final int variant;
    public final Object target;

    public TransferWalletObserver(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final void accept(Object t) {
        if (this.variant != 0) {
            if (this.variant != 1) {
                throw null;
            }
            Integer checkedId = (Integer)t;
            // The null check is combined with the first comparison because unboxing a null Integer
            // would throw NullPointerException; the separate check below then guards the remaining
            // comparisons.
            if (checkedId != null && checkedId.intValue() == R.id.to_exchange_radio_btn) {
                TransferActivity.viewModelOf((TransferActivity)this.target).destinationWallet.setValue(WalletType.EXCHANGE);
                return;
            }
            if (checkedId == null) return;
            if (checkedId.intValue() == R.id.to_margin_radio_btn) {
                TransferActivity.viewModelOf((TransferActivity)this.target).destinationWallet.setValue(WalletType.MARGIN);
                return;
            }
            // An id from the source group, or any other unknown id, returns here without setting
            // destinationWallet.
            if (checkedId.intValue() != R.id.to_funding_radio_btn) return;
            TransferActivity.viewModelOf((TransferActivity)this.target).destinationWallet.setValue(WalletType.FUNDING);
            return;
        }
        Integer checkedId = (Integer)t;
        // For example, checking from_exchange_radio_btn sets sourceWallet to EXCHANGE and builds
        // totalLabel from the exchange_funds_transfer_total format, with the
        // exchange_funds_source_exchange string as its argument; availableLabel is built the same
        // way from exchange_funds_transfer_available.
        if (checkedId != null && checkedId.intValue() == R.id.from_exchange_radio_btn) {
            TransferActivity.viewModelOf((TransferActivity)this.target).sourceWallet.setValue(WalletType.EXCHANGE);
            TransferActivity.viewModelOf((TransferActivity)this.target).totalLabel.setValue(((TransferActivity)this.target).getString(R.string.exchange_funds_transfer_total, new Object[]{((TransferActivity)this.target).getString(R.string.exchange_funds_source_exchange)}));
            TransferActivity.viewModelOf((TransferActivity)this.target).availableLabel.setValue(((TransferActivity)this.target).getString(R.string.exchange_funds_transfer_available, new Object[]{((TransferActivity)this.target).getString(R.string.exchange_funds_source_exchange)}));
            // selectWallet runs last, after sourceWallet and both labels are set, and receives the
            // current value of currencyCode, which LiveData returns as null if nothing has been
            // set.
            TransferActivity.viewModelOf((TransferActivity)this.target).selectWallet(TransferActivity.viewModelOf((TransferActivity)this.target).currencyCode.getValue(), WalletType.EXCHANGE);
            return;
        }
        if (checkedId == null) return;
        // The margin and funding branches repeat the same four steps, each with its own WalletType
        // and source-name string.
        if (checkedId.intValue() == R.id.from_margin_radio_btn) {
            TransferActivity.viewModelOf((TransferActivity)this.target).sourceWallet.setValue(WalletType.MARGIN);
            TransferActivity.viewModelOf((TransferActivity)this.target).totalLabel.setValue(((TransferActivity)this.target).getString(R.string.exchange_funds_transfer_total, new Object[]{((TransferActivity)this.target).getString(R.string.exchange_funds_source_margin)}));
            TransferActivity.viewModelOf((TransferActivity)this.target).availableLabel.setValue(((TransferActivity)this.target).getString(R.string.exchange_funds_transfer_available, new Object[]{((TransferActivity)this.target).getString(R.string.exchange_funds_source_margin)}));
            TransferActivity.viewModelOf((TransferActivity)this.target).selectWallet(TransferActivity.viewModelOf((TransferActivity)this.target).currencyCode.getValue(), WalletType.MARGIN);
            return;
        }
        // An unmatched id returns without touching sourceWallet, the labels or the selected
        // wallet.
        if (checkedId.intValue() != R.id.from_funding_radio_btn) return;
        TransferActivity.viewModelOf((TransferActivity)this.target).sourceWallet.setValue(WalletType.FUNDING);
        TransferActivity.viewModelOf((TransferActivity)this.target).totalLabel.setValue(((TransferActivity)this.target).getString(R.string.exchange_funds_transfer_total, new Object[]{((TransferActivity)this.target).getString(R.string.exchange_funds_source_funding)}));
        TransferActivity.viewModelOf((TransferActivity)this.target).availableLabel.setValue(((TransferActivity)this.target).getString(R.string.exchange_funds_transfer_available, new Object[]{((TransferActivity)this.target).getString(R.string.exchange_funds_source_funding)}));
        TransferActivity.viewModelOf((TransferActivity)this.target).selectWallet(TransferActivity.viewModelOf((TransferActivity)this.target).currencyCode.getValue(), WalletType.FUNDING);
    }
}
