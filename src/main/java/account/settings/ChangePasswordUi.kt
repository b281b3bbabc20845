/*
 * Builds the change-password form as a scrolling vertical stack: old, new and confirm password
 * fields, a three-step strength bar with a caption under the new field, and an initially disabled
 * send button. Views carry literal ids 1 to 6 instead of resource ids, so any code that looks them
 * up must use these same numbers. After the tree is built, one recursive pass turns every edit
 * text into a password field with a monospace bold font, which is why the inner builders for the
 * new and confirm fields are empty.
 */
package account.settings

import android.graphics.Typeface
import android.text.InputType
import android.view.Gravity
import android.widget.ScrollView

import app.common.setButtonText
import app.ui.LevelBarDrawable
import com.beldarex.exchange.R
import com.google.android.material.textfield.TextInputEditText

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import mehdi.sakout.fancybuttons.FancyButton
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.applyRecursively
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.themedTextInputLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalProgressBar
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ChangePasswordUi : AnkoComponent<PasswordChangeFragment> {

    override fun createView(ui: AnkoContext<PasswordChangeFragment>): ScrollView = with(ui) {
        scrollView {
            verticalLayout {
                themedTextInputLayout(R.style.AppTheme_Text_InputText) {
                    id = 1
                    hint = context.getString(R.string.exchange_setting_old_password)
                    ankoView({ TextInputEditText(it) }, theme = 0) {
                        // The edit text has no toggle methods, so these toggle calls resolve to
                        // the enclosing input layout; only requestFocus below acts on the edit
                        // text itself, so focus starts in the old-password field.
                        setPasswordVisibilityToggleDrawable(R.drawable.another_toggle_drawable)
                        isPasswordVisibilityToggleEnabled = true
                        setPasswordVisibilityToggleTintList(
                                ContextCompat.getColorStateList(ctx, R.color.cobinGreen))

                        requestFocus()
                    }
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = dip(24)
                }

                themedTextInputLayout(R.style.AppTheme_Text_InputText) {
                    id = 2
                    hint = context.getString(R.string.exchange_setting_new_password)
                    ankoView({ TextInputEditText(it) }, theme = 0) {}
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = dip(24)
                }
                horizontalProgressBar(R.style.LinearProgress) {
                    id = 5
                    progressDrawable = LevelBarDrawable()
                    // A max of 3 gives four progress levels, 0 through 3, for the strength
                    // drawable to draw.
                    max = 3
                }.lparams(width = matchParent, height = dip(3)) {
                    topMargin = dip(16)
                    horizontalMargin = dip(4)
                }

                textView {
                    id = 6
                    // The caption starts grey with the weak label, while the bar is still at its
                    // default progress of zero.
                    setText(R.string.exchange_validator_weak)
                    setTextColor(ContextCompat.getColor(ctx, R.color.amountGray))
                    textSize = 12f
                }.lparams(width = wrapContent, height = wrapContent) {
                    topMargin = dip(4)
                    leftMargin = dip(4)
                    rightMargin = dip(8)
                }

                themedTextInputLayout(R.style.AppTheme_Text_InputText) {
                    id = 3
                    hint = context.getString(R.string.exchange_setting_confirm_password)
                    ankoView({ TextInputEditText(it) }, theme = 0) {}
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = dip(24)
                }

                ankoView({ FancyButton(it) }, theme = 0) {
                    id = 4
                    // Starts disabled, so the semi-transparent green disabled colour shows until
                    // other code enables it.
                    isEnabled = false
                    setButtonText(R.string.exchange_login_send)
                    setTextColor(ContextCompat.getColor(ctx, android.R.color.white))
                    setBackgroundColor(ContextCompat.getColor(ctx, R.color.cobinGreen))
                    setFocusBackgroundColor(ContextCompat.getColor(ctx, R.color.teal_A200))
                    setDisableBackgroundColor(ContextCompat.getColor(ctx, R.color.transparent40Green))
                    setTextSize(18)
                    setRadius(dip(8))
                    setTextAllCaps(true)
                }.lparams(width = dip(214), height = dip(40)) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = dip(40)
                    bottomMargin = dip(8)
                }
            }.lparams(width = matchParent, height = matchParent) {
                padding = dip(16)
                // Together, the 16dp padding and the 42dp margin on each side keep the fields
                // narrower than the screen.
                horizontalMargin = dip(42)
            }
        }.applyRecursively { v ->
            if (v is TextInputEditText) {
                v.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                v.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto_mono_light), Typeface.BOLD)
            }
        }
    }
}
