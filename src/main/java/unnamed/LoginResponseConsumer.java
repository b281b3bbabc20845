/*
 * Handles login results for LoginActivity: kind 0 routes on the server response, and kind 1
 * disables the log-in button. A two-factor requirement opens CodeInputActivity with the type,
 * token and typed email, then finishes the login screen. An account response first saves the JWT
 * when it holds an access token. Then, by account type, it either opens device verification and
 * finishes, or records a login analytics event and opens the PIN code guide for a result while the
 * login screen stays open.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import app.main.AnalyticsEventTracker;
import app.main.OrderParams;
import app.main.TickerParams;
import app.auth.login.AccountTypeErrorCodeMap;
import app.main.PreferenceStore;
import app.common.ExtensionsKt;

import com.beldarex.AppEventsConstants;
import com.beldarex.features.authentication.VerifyDeviceActivity;
import com.beldarex.features.authentication.login.CodeInputActivity;
import com.beldarex.features.authentication.login.LoginActivity;
import com.beldarex.features.authentication.login.PinCodeGuideActivity;
import com.beldarex.model.AccountType;
import com.beldarex.model.JwtPayload;
import com.beldarex.model.Response;
import com.beldarex.model.TwoFAType;
import com.beldarex.widget.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

import mehdi.sakout.fancybuttons.FancyButton;

public final class LoginResponseConsumer implements Consumer<Object> {
    public final int kind;
    public final Object host;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof Response.TwoFARequire) {
                    Response.TwoFARequire twoFARequire = (Response.TwoFARequire) obj;
                    TwoFAType twoFAType = twoFARequire.type;
                    if (twoFAType == null) {
                        return;
                    }
                    // Only mapped values 1 and 2 start code entry; a null type or any other mapped
                    // value leaves the user on the login screen.
                    switch (AccountTypeErrorCodeMap.TWO_FA_TYPE[twoFAType.ordinal()]) {
                        case 1:
                        case 2:
                            LoginActivity loginActivity = (LoginActivity) this.host;
                            Class<CodeInputActivity> cls = CodeInputActivity.class;
                            // The email is read from the login field. String.valueOf turns a null
                            // Editable, from a missing EditText, into the text "null".
                            TextInputLayout emailInputLayout = (CustomTextInputLayout) ((LoginActivity) this.host).findViewById(com.beldarex.exchange.R.id.login_email_input_layout);
                            Intrinsics.checkNotNullExpressionValue(emailInputLayout, "login_email_input_layout");
                            EditText editText = emailInputLayout.getEditText();
                            Editable email = editText != null ? editText.getText() : null;
                            Pair[] pairArr = {new Pair<>("type", twoFARequire.type), new Pair<>("token", twoFARequire.token), new Pair<>("email", String.valueOf(email))};
                            AnkoInternals.internalStartActivity(loginActivity, cls, pairArr);
                            ((LoginActivity) this.host).finish();
                            return;
                        default:
                            return;
                    }
                }
                if (obj instanceof Response.Account) {
                    Response.Account account = (Response.Account) obj;
                    JwtPayload jwtPayload = account.token;
                    Intrinsics.checkNotNullExpressionValue(jwtPayload, "it.token");
                    // checkNotNullExpressionValue above throws when the response carries no token.
                    // The stored JWT is replaced only when the new one has an access token.
                    if (ExtensionsKt.hasAccessToken(jwtPayload)) {
                        PreferenceStore.getInstance().setJwt(account.token);
                    }
                    AccountType accountType = account.type;
                    if (accountType == null) {
                        return;
                    }
                    // The account type's ordinal indexes ACCOUNT_TYPE; a null type stops after the
                    // token step.
                    switch (AccountTypeErrorCodeMap.ACCOUNT_TYPE[accountType.ordinal()]) {
                        case 1:
                            LoginActivity loginActivity2 = (LoginActivity) this.host;
                            Class<VerifyDeviceActivity> cls2 = VerifyDeviceActivity.class;
                            // Device verification receives the raw JWT string and the NONE
                            // verification method.
                            Pair[] pairArr2 = {new Pair<>("token", account.token.getJwt()), new Pair<>("2fa", AppEventsConstants.VerificationMethod.NONE)};
                            AnkoInternals.internalStartActivity(loginActivity2, cls2, pairArr2);
                            ((LoginActivity) this.host).finish();
                            return;
                        case 2:
                            // The login count comes from whatever JWT PreferenceStore holds. The
                            // flag given to OrderParams is true only for a count of exactly 1, and
                            // false for null or any other count such as 2.
                            JwtPayload storedJwt = PreferenceStore.getInstance().getJwt();
                            Integer loginCount = storedJwt != null ? storedJwt.getLoginCount() : null;
                            OrderParams orderParams = new OrderParams(loginCount != null && loginCount.intValue() == 1);
                            AnalyticsEventTracker.INSTANCE.trackEvent("account_logged_in", orderParams, new TickerParams());
                            // Request code 33 returns the guide's result to LoginActivity, which,
                            // unlike the other branches, is not finished here.
                            AnkoInternals.internalStartActivityForResult((LoginActivity) this.host, PinCodeGuideActivity.class, 33, new Pair[0]);
                            return;
                        default:
                            return;
                    }
                }
                return;
            case 1:
                FancyButton fancyButton = (FancyButton) ((LoginActivity) this.host).findViewById(com.beldarex.exchange.R.id.login_log_in);
                Intrinsics.checkNotNullExpressionValue(fancyButton, "login_log_in");
                // Nothing in this class enables the button again.
                fancyButton.setEnabled(false);
                return;
            default:
                throw null;
        }
    }

    public LoginResponseConsumer(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }
}
