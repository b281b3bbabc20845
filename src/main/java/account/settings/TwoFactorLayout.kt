/*
 * Builds the 2FA success screen with Anko: a success icon, a large white centered title and a
 * smaller gray centered hint, stacked in an inner vertical layout that fills an outer one.
 * VerifySuccessFragment returns this view from its onCreateView.
 */
package account.settings

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.beldarex.exchange.R
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class TwoFactorLayout : AnkoComponent<VerifySuccessFragment> {
    override fun createView(ui: AnkoContext<VerifySuccessFragment>): LinearLayout {
        return with(ui) {
            verticalLayout {
                verticalLayout {
                    imageView {
                        setImageResource(R.drawable.ic_verify_success)
                    }

                    textView(R.string.exchange_confirm_2fa_title) {
                        // Text sizes are in sp, and the paddings use dip, so the 40dp above and
                        // 16dp below the title scale with screen density.
                        textSize = 24f
                        this.textColor = Color.WHITE
                        gravity = Gravity.CENTER_HORIZONTAL
                        topPadding = dip(40)
                        bottomPadding = dip(16)
                    }

                    textView(context.getString(R.string.exchange_email_verification_hint_no_mail)) {
                        textSize = 14f
                        // Gray is read through ContextCompat, so the color resolves on any API
                        // level.
                        textColor = ContextCompat.getColor(context, R.color.gray)
                        gravity = Gravity.CENTER_HORIZONTAL
                        topPadding = dip(32)
                        bottomPadding = dip(32)
                    }

                }.lparams(matchParent, matchParent) {
                    // Inside lparams the innermost receiver is the layout params, so this label
                    // selects the outer vertical layout, and the 32dp bottom padding goes on the
                    // root below the inner stack.
                    this@verticalLayout.bottomPadding = dip(32)
                }
            }
        }
    }
}
