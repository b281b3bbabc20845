package unnamed;

import com.beldarex.exchange.R;
import com.beldarex.features.authentication.login.LoginActivity;
import com.beldarex.widget.CustomTextInputLayout;

import app.common.ExtensionsKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Id 0 shows or hides the email format error on the email input. Id 1 enables or disables the log
 * in button.
 */
public final class LoginFormConsumer<T> implements Consumer {
    public final int id;
    public final Object target;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.id;
        if (i == 0) {
            Boolean showError = (Boolean) obj;
            LoginActivity loginActivity = (LoginActivity) this.target;
            CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) ((LoginActivity) this.target).findCachedView(R.id.login_email_input_layout);
            Intrinsics.a((Object) customTextInputLayout, "login_email_input_layout");
            Intrinsics.a((Object) showError, "showError");
            // 8 and the trailing null are the Kotlin default-argument mask and marker. The null
            // passed before them therefore takes that parameter's declared default.
            ExtensionsKt.showInputError$default(loginActivity, customTextInputLayout, R.string.exchange_validator_email_format_failed, showError.booleanValue(), null, 8, null);
        } else if (i == 1) {
            FancyButton fancyButton = (FancyButton) ((LoginActivity) this.target).findCachedView(R.id.login_log_in);
            Intrinsics.a((Object) fancyButton, "login_log_in");
            Boolean bool = (Boolean) obj;
            Intrinsics.a((Object) bool, "it");
            fancyButton.setEnabled(bool.booleanValue());
        } else {
            // Any other id throws NullPointerException.
            throw null;
        }
    }

    public LoginFormConsumer(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
