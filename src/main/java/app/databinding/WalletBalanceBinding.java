/*
 * Abstract base for a wallet balance list item. It holds the amount text, currency text and
 * currency icon plus the Balances value shown, and offers inflate to create the concrete binding
 * from the list item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;

public abstract class WalletBalanceBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView currencyText;
    @NonNull
    public final ImageView currencyIcon;
    @Nullable
    public Response.Balances mBalances;

    /**
     * Arguments arrive as amount text, currency icon, then currency text, which differs from the
     * order of the field declarations. A subclass must pass its views in exactly this sequence.
     */
    public WalletBalanceBinding(final DataBindingComponent bindingComponent,
                                final View root,
                                final int localFieldCount,
                                final TextView amountText,
                                final ImageView currencyIcon,
                                final TextView currencyText) {
        super(bindingComponent, root, localFieldCount);
        this.amountText = amountText;
        this.currencyText = currencyText;
        this.currencyIcon = currencyIcon;
    }

    @NonNull
    public static WalletBalanceBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup root,
                                               final boolean attachToRoot) {
        // DataBindingUtil returns the binding for list_item_wallet_balance using the default
        // component. attachToRoot has the usual LayoutInflater meaning.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_wallet_balance,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setBalances(@Nullable Response.Balances balances);

    public Response.Balances getBalances() {
        return mBalances;
    }
}
