/*
 * Click handling for the withdrawal screen, where kind picks one of four actions on the host
 * WithdrawalFragment: choose a coin, add a withdrawal address, choose a saved address, or scan a
 * QR code. The coin and saved-address pickers are started for a result with request codes 17 and
 * 18. The add-address fragment is given this fragment as target with code 20, and the scan goes
 * through IntentIntegrator, so the fragment receives each outcome in its own result handling. The
 * two picker cases also hide the keyboard afterwards.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.enummap.message.WithdrawAddressFragment;
import app.enummap.withdraw.WithdrawalFragment;
import app.common.ExtensionsKt;

import com.beldarex.CaptureActivityAnyOrientation;
import com.beldarex.features.wallet.choose.ChooseAddressActivity;
import com.beldarex.features.wallet.choose.ChooseCoinActivity;
import com.google.zxing.integration.android.IntentIntegrator;

public final class ExchangeActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The currency extra carries the current selection, and blackList passes the
                // companion's supported-currency list to the coin chooser.
                Intent putExtra = new Intent(((WithdrawalFragment) this.host).getActivity(), ChooseCoinActivity.class).putExtra("type", "withdrawal").putExtra("currency", ((WithdrawalFragment) this.host).getCurrency()).putExtra("blackList", WithdrawalFragment.Companion.getSupportedCurrencies());
                ((WithdrawalFragment) this.host).startActivityForResult(putExtra, 17);
                View view2 = ((WithdrawalFragment) this.host).getView();
                if (view2 != null) {
                    ExtensionsKt.hideKeyboard(view2);
                }
                return;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("currency", ((WithdrawalFragment) this.host).getCurrency());
                FragmentActivity activity = ((WithdrawalFragment) this.host).getActivity();
                // Replacing fragments needs an AppCompatActivity. With any other host activity, or
                // a null activity when detached, the click does nothing.
                AppCompatActivity appCompatActivity2 = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
                if (appCompatActivity2 != null) {
                    WithdrawAddressFragment withdrawAddressFragment = new WithdrawAddressFragment();
                    withdrawAddressFragment.setArguments(bundle);
                    // Request code 20 lets the new fragment deliver its result back to this
                    // fragment.
                    withdrawAddressFragment.setTargetFragment((WithdrawalFragment) this.host, 20);
                    // Swapped into the container view under the tag AddAddress.
                    ExtensionsKt.replaceFragment(appCompatActivity2, withdrawAddressFragment, com.beldarex.exchange.R.id.container, "AddAddress");
                }
                return;
            case 2:
                Intent intent = new Intent(((WithdrawalFragment) this.host).getActivity(), ChooseAddressActivity.class);
                WithdrawalFragment withdrawalFragment2 = (WithdrawalFragment) this.host;
                // The current withdrawal address is passed along with the currency.
                Intent putExtra2 = intent.putExtra("currency", ((WithdrawalFragment) this.host).getCurrency()).putExtra("address", ((WithdrawalFragment) this.host).getWithdrawalAddress());
                withdrawalFragment2.startActivityForResult(putExtra2, 18);
                View view3 = ((WithdrawalFragment) this.host).getView();
                if (view3 != null) {
                    ExtensionsKt.hideKeyboard(view3);
                }
                return;
            case 3:
                IntentIntegrator from = IntentIntegrator.forSupportFragment((WithdrawalFragment) this.host);
                // Only QR codes are accepted, with an empty prompt and
                // CaptureActivityAnyOrientation as the capture screen; forSupportFragment routes
                // the scan result to this fragment.
                from.setDesiredBarcodeFormats(new String[]{"QR_CODE"});
                from.setPrompt("");
                from.setCaptureActivity(CaptureActivityAnyOrientation.class);
                from.initiateScan();
                return;
            default:
                throw null;
        }
    }

    public ExchangeActionClickListener(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }
}
