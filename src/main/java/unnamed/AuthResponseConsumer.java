/*
 * A single Rx consumer class whose kind picks one of two behaviours for the host given at
 * construction. Kind 0 disables a FancyButton host. Kind 1 handles the result of a password change
 * on a PasswordChangeFragment host. A two-factor requirement whose type maps to 1 or 2 opens
 * TwoFaActivity for a result. Any other requirement, and a successful account response, pops the
 * fragment back stack, and the account case first shows a success toast.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import account.settings.ErrorCodeTwoFATypeMap;
import account.settings.PasswordChangeFragment;
import app.common.ExtensionsKt;

import com.beldarex.features.authentication.TwoFaActivity;
import com.beldarex.model.Response;
import com.beldarex.model.TwoFAType;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import mehdi.sakout.fancybuttons.FancyButton;

public final class AuthResponseConsumer<T> implements Consumer<Object> {
    /**
     * Picks the branch in accept. Only 0 and 1 are handled; any other value makes accept throw a
     * NullPointerException.
     */
    public final int kind;
    /**
     * Cast to FancyButton for kind 0 and to PasswordChangeFragment for kind 1, so it must match
     * kind or accept throws ClassCastException.
     */
    public final Object host;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((FancyButton) this.host).setEnabled(false);
                return;
            case 1:
                if (obj instanceof Response.TwoFARequire) {
                    Response.TwoFARequire twoFARequire = (Response.TwoFARequire) obj;
                    TwoFAType twoFAType = twoFARequire.type;
                    if (twoFAType != null) {
                        // The type's ordinal indexes ErrorCodeTwoFATypeMap.TWO_FA_TYPE. Only
                        // mapped values 1 and 2 open the verification screen; every other value
                        // falls through to popping the back stack.
                        switch (ErrorCodeTwoFATypeMap.TWO_FA_TYPE[twoFAType.ordinal()]) {
                            case 1:
                            case 2:
                                PasswordChangeFragment passwordChangeFragment = (PasswordChangeFragment) this.host;
                                Pair[] pairArr = {new Pair<>("type", twoFARequire.type), new Pair<>("token", twoFARequire.token)};
                                FragmentActivity requireActivity = passwordChangeFragment.requireActivity();
                                // The type and token travel as intent extras, and the activity's
                                // result comes back to this fragment under request code 1.
                                passwordChangeFragment.startActivityForResult(AnkoInternals.createIntent(requireActivity, TwoFaActivity.class, pairArr), 1);
                                return;
                        }
                    }
                    // Reached for a null type or one mapped to any other value, so the screen
                    // closes without verification.
                    FragmentManager fragmentManager = ((PasswordChangeFragment) this.host).getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                        return;
                    }
                } else if (obj instanceof Response.Account) {
                    Context context = ((PasswordChangeFragment) this.host).getContext();
                    if (context != null) {
                        ExtensionsKt.showToast(context, com.beldarex.exchange.R.string.exchange_setting_change_password_success, 0);
                    }
                    FragmentManager fragmentManager2 = ((PasswordChangeFragment) this.host).getFragmentManager();
                    if (fragmentManager2 != null) {
                        fragmentManager2.popBackStack();
                        return;
                    }
                }
                // Any other response object is ignored.
                return;
            default:
                throw null;
        }
    }

    public AuthResponseConsumer(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }
}
