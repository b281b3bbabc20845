/*
 * Builds the withdrawal-address form with the Anko DSL: a scroll view holding an initially focused
 * label field, an address row with a QR scan button, an optional-field row with its own QR button,
 * and two outlined action buttons. The optional row is shown only when the currency found for the
 * constructor's address has non-empty optional-field text. The companion's runtime-generated ids
 * are how the owning fragment finds these views. The scan buttons start a zxing scan for the owner
 * fragment with request code 26 for the address and 27 for the optional field, so result handling
 * has to branch on those codes.
 */
package app.enummap.message

import android.text.InputType
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.beldarex.CaptureActivityAnyOrientation
import com.beldarex.exchange.R
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.integration.android.IntentIntegrator

import app.CurrencyStore

import mehdi.sakout.fancybuttons.FancyButton

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.textInputLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/**
 * The constructor's address is used only as the key for CurrencyStore.getCurrency, so a null
 * address leaves the optional row hidden.
 */
class WithdrawAddressUi(private val address: String?) : AnkoComponent<WithdrawAddressFragment> {
    companion object {
        /**
         * Generated once, when the companion is first loaded, and shared by every instance;
         * View.generateViewId avoids clashing with other generated ids, but the values can differ
         * between process runs, so they are only good for lookups inside a running app.
         */
        val addressInputId = View.generateViewId()
        val addressFieldId = View.generateViewId()
        val optionalFieldId = View.generateViewId()
        val whitelistButtonId = View.generateViewId()
        val directWithdrawButtonId = View.generateViewId()
    }

    // null without an address, empty when the currency has no optional field
    private val optionalFieldText: String?
            by lazy { address?.let { CurrencyStore.getCurrency(it)?.optionalFieldText ?: "" } }

    /**
     * Builds the views inside the AnkoContext and returns its root view, the scroll view, as the
     * fragment's content.
     */
    override fun createView(ui: AnkoContext<WithdrawAddressFragment>): View =
        ui.apply {

            scrollView {
                backgroundColor = ContextCompat.getColor(ui.ctx, R.color.colorPrimaryDark)
                verticalLayout {
                    verticalLayout {
                        // Label field; requestFocus makes it the view that starts with focus.
                        textInputLayout(theme = R.style.AppTheme_Text_InputText) {
                            id = addressInputId
                            hint = context.getString(R.string.exchange_funds_withdrawal_address_label)
                            ankoView({ TextInputEditText(it) }, theme = 0) {
                                inputType = InputType.TYPE_CLASS_TEXT
                                requestFocus()
                            }
                        }

                        // verticalLayout is switched to horizontal so the address field and its
                        // scan button sit side by side.
                        verticalLayout {
                            orientation = LinearLayout.HORIZONTAL

                            val addressField = textInputLayout(theme = R.style.AppTheme_Text_InputText) {
                                id = addressFieldId
                                hint = context.getString(R.string.funds_add_address_address)
                                ankoView({ TextInputEditText(it) }, theme = 0) {
                                    // The visible-password variation keeps the text shown while
                                    // keyboards usually stop suggesting or autocorrecting, which
                                    // suits long address strings.
                                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                }
                            }

                            // With wrapContent width and weight 3, the field takes all the row's
                            // spare width, since the button beside it has no weight.
                            addressField.lparams(width = wrapContent, height = wrapContent, weight = 3f)

                            imageButton {
                                backgroundResource = resolveSelectableBackgroundId()
                                setImageResource(R.drawable.ic_qr_code)
                            }.lparams(width = wrapContent, height = wrapContent) {
                                topMargin = dip(14)
                                rightMargin = dip(4)
                                leftMargin = dip(4)
                            }.onClick {
                                // forSupportFragment delivers the scan result to the owner
                                // fragment, and code 26 marks it as the address scan rather than
                                // the optional-field scan.
                                IntentIntegrator.forSupportFragment(ui.owner)
                                        .setRequestCode(26)
                                        .setDesiredBarcodeFormats("QR_CODE")
                                        .setPrompt("")
                                        .setCaptureActivity(CaptureActivityAnyOrientation::class.java)
                                        .initiateScan()
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(24)
                        }

                        verticalLayout {
                            // Traced: null address gives null text and GONE; a currency with no
                            // optional field gives an empty string and GONE; any non-empty text
                            // gives VISIBLE. The row is built either way, so optionalFieldId still
                            // resolves to a view while hidden.
                            visibility = if (optionalFieldText.isNullOrEmpty()) View.GONE else View.VISIBLE
                            orientation = LinearLayout.HORIZONTAL

                            val optionalField = textInputLayout(theme = R.style.AppTheme_Text_InputText) {
                                id = optionalFieldId
                                // The currency's optional-field text doubles as this field's hint,
                                // so no string resource is used here.
                                hint = optionalFieldText
                                ankoView({ TextInputEditText(it) }, theme = 0) {
                                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                }
                            }

                            optionalField.lparams(width = wrapContent, height = wrapContent, weight = 3f)

                            imageButton {
                                backgroundResource = resolveSelectableBackgroundId()
                                setImageResource(R.drawable.ic_qr_code)
                            }.lparams(width = wrapContent, height = wrapContent) {
                                topMargin = dip(14)
                                rightMargin = dip(4)
                                leftMargin = dip(4)
                            }.onClick {
                                // Code 27 lets the fragment route this scan result into the
                                // optional field instead of the address field.
                                IntentIntegrator.forSupportFragment(ui.owner)
                                        .setRequestCode(27)
                                        .setDesiredBarcodeFormats("QR_CODE")
                                        .setPrompt("")
                                        .setCaptureActivity(CaptureActivityAnyOrientation::class.java)
                                        .initiateScan()
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(24)
                        }

                        // Outlined green button with a transparent fill; the disable colors take
                        // effect only if something later disables it, since it is built enabled
                        // and clickable. No click handler is attached here, so whatever responds
                        // to it must find it through whitelistButtonId.
                        ankoView({ FancyButton(it) }, theme = 0) {
                            id = whitelistButtonId
                            setText(context.getString(R.string.exchange_add_to_whitelist).toUpperCase())
                            setBorderWidth(dip(1))
                            setTextColor(ContextCompat.getColor(ui.ctx, R.color.cobinGreen))
                            setBorderColor(ContextCompat.getColor(ui.ctx, R.color.cobinGreen))
                            setBackgroundColor(ContextCompat.getColor(ui.ctx, android.R.color.transparent))
                            setFocusBackgroundColor(ContextCompat.getColor(ui.ctx, R.color.blue_grey_800))
                            setTextSize(18)
                            setDisableBackgroundColor(ContextCompat.getColor(ui.ctx, android.R.color.transparent))
                            setDisableBorderColor(ContextCompat.getColor(ui.ctx, R.color.amountGray))
                            setDisableTextColor(ContextCompat.getColor(ui.ctx, R.color.amountGray))
                            setRadius(dip(8))
                            isClickable = true
                        }.lparams(width = matchParent, height = dip(40)){
                            // The 56dp gap sets the buttons apart from the input rows above.
                            topMargin = dip(56)
                        }

                        // Same styling as the whitelist button, and likewise reached only through
                        // its id, here directWithdrawButtonId.
                        ankoView({ FancyButton(it) }, theme = 0) {
                            id = directWithdrawButtonId
                            setText(context.getString(R.string.exchange_direct_withdraw).toUpperCase())
                            setBorderWidth(dip(1))
                            setTextColor(ContextCompat.getColor(ui.ctx, R.color.cobinGreen))
                            setBorderColor(ContextCompat.getColor(ui.ctx, R.color.cobinGreen))
                            setBackgroundColor(ContextCompat.getColor(ui.ctx, android.R.color.transparent))
                            setFocusBackgroundColor(ContextCompat.getColor(ui.ctx, R.color.blue_grey_800))
                            setTextSize(18)
                            setDisableBackgroundColor(ContextCompat.getColor(ui.ctx, android.R.color.transparent))
                            setDisableBorderColor(ContextCompat.getColor(ui.ctx, R.color.amountGray))
                            setDisableTextColor(ContextCompat.getColor(ui.ctx, R.color.amountGray))
                            setRadius(dip(8))
                            isClickable = true
                        }.lparams(width = matchParent, height = dip(40)){
                            // Only 20dp here, so the two buttons read as one group.
                            topMargin = dip(20)
                        }
                    }.lparams(width = matchParent, height = wrapContent) {
                        // pads the enclosing column
                        verticalPadding = dip(16)
                        // The 42dp side padding narrows every field and button, because each one
                        // is laid out with matchParent inside the padded column.
                        horizontalPadding = dip(42)
                    }
                }.lparams(width = matchParent, height = wrapContent)
            }
        }.view
}
