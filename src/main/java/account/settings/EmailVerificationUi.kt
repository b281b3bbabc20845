/*
 * Builds a static confirmation screen with Anko: an icon, a large white title and a smaller gray
 * hint, all centered in nested vertical layouts. Every value comes from resources, and nothing is
 * bound after the view is created.
 */
package account.settings

import android.graphics.Color
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.beldarex.exchange.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout

/**
 * E-mail Verification UI
 *
 */
class EmailVerificationUi: AnkoComponent<EmailVerificationFragment> {
    override fun createView(ui: AnkoContext<EmailVerificationFragment>) = with(ui) {
        // The outer layout only wraps the inner one, which holds the content and fills the outer
        // layout through lparams.
        verticalLayout {
            verticalLayout {
                imageView(R.drawable.ic_verify_success)
                textView {
                    // textSize takes a float in sp, while dip() converts dp values to pixels for
                    // the current screen density.
                    textSize = 24f
                    textColor = Color.WHITE
                    gravity = Gravity.CENTER_HORIZONTAL
                    topPadding = dip(40)
                    bottomPadding = dip(16)
                    setText(R.string.exchange_confirm_email_title)
                }
                textView {
                    textSize = 14f
                    // ContextCompat resolves the color resource the same way on every supported
                    // API level.
                    textColor = ContextCompat.getColor(context, R.color.gray)
                    gravity = Gravity.CENTER_HORIZONTAL
                    topPadding = dip(32)
                    bottomPadding = dip(32)
                    text = context.getString(R.string.exchange_email_verification_hint_no_mail)
                }
            }.lparams(width = matchParent, height = matchParent) {
                // applies to the outer layout
                bottomPadding = dip(32)
            }
        }
    }
}
