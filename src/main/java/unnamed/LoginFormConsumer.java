/*
 * Applies Boolean values from RxJava streams to the LoginActivity held as target. Id 0 passes the
 * email-format error flag for the email input layout to showInputError. Id 1 enables or disables
 * the log-in button.
 */
package unnamed;

import com.beldarex.exchange.R;
import com.beldarex.features.authentication.login.LoginActivity;
import com.beldarex.widget.CustomTextInputLayout;

import app.common.ExtensionsKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import mehdi.sakout.fancybuttons.FancyButton;

public final class LoginFormConsumer implements Consumer<Object> {
    public final int id;
    public final Object target;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.id;
        if (i == 0) {
            Boolean showError = (Boolean) obj;
            LoginActivity loginActivity = (LoginActivity) this.target;
            // The view is looked up on every call, so the activity's layout must already be set
            // when a value arrives.
            CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) ((LoginActivity) this.target).findViewById(R.id.login_email_input_layout);
            Intrinsics.checkNotNullExpressionValue(customTextInputLayout, "login_email_input_layout");
            Intrinsics.checkNotNullExpressionValue(showError, "showError");
            // The request id is left at its default, the empty string.
            ExtensionsKt.showInputError(loginActivity, customTextInputLayout, R.string.exchange_validator_email_format_failed, showError.booleanValue(), "");
        } else if (i == 1) {
            FancyButton fancyButton = (FancyButton) ((LoginActivity) this.target).findViewById(R.id.login_log_in);
            Intrinsics.checkNotNullExpressionValue(fancyButton, "login_log_in");
            Boolean bool = (Boolean) obj;
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            // The button state follows each emission directly, with no debouncing or memory of
            // earlier values.
            fancyButton.setEnabled(bool.booleanValue());
        } else {
            throw null;
        }
    }

    public LoginFormConsumer(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
