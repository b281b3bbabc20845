/*
 * Consumers that apply registration-form validation results to a RegisterActivity. Kind 0 drives
 * the email format error, kind 1 enables or disables the sign-up button, and kind 2 drives the
 * confirm-password mismatch error. Each kind expects a non-null Boolean, since the value is
 * unboxed.
 */
package unnamed;

import com.beldarex.exchange.R;
import com.beldarex.exchange.features.register.RegisterActivity;
import com.beldarex.widget.CustomTextInputLayout;

import app.common.ExtensionsKt;

import io.reactivex.functions.Consumer;

import mehdi.sakout.fancybuttons.FancyButton;

public final class RegisterFormConsumer<T> implements Consumer {
    public final int kind;
    public final Object target;

    public RegisterFormConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) ((RegisterActivity) this.target).findViewById(R.id.register_email_input_layout);
                // The flag is passed to showInputError unchanged here, while kind 2 passes its
                // negation, so the two error inputs read their Boolean in opposite senses.
                ExtensionsKt.showInputError(registerActivity, customTextInputLayout, R.string.exchange_validator_email_format_failed, bool.booleanValue(), "");
                break;
            case 1:
                bool = (Boolean) obj;
                FancyButton fancyButton = (FancyButton) ((RegisterActivity) this.target).findViewById(R.id.register_sign_up);
                fancyButton.setEnabled(bool.booleanValue());
                break;
            case 2:
                Boolean passwordsMatch = (Boolean) obj;
                RegisterActivity activity = (RegisterActivity) this.target;
                CustomTextInputLayout confirmLayout = (CustomTextInputLayout) ((RegisterActivity) this.target).findViewById(R.id.register_confirm_password_input_layout);
                // A match of true becomes false for showInputError; for example, differing
                // passwords emit false and pass true.
                ExtensionsKt.showInputError(activity, confirmLayout, R.string.exchange_validator_password_different, !passwordsMatch.booleanValue(), "");
                ((RegisterActivity) this.target).getString(R.string.exchange_validator_password_different);
                break;
            default:
                throw null;
        }
    }
}
