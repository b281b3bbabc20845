/*
 * Builds a confirm-2FA request from the activity's token and the code field's current text
 * whenever any item arrives; the item itself is ignored.
 */
package app.auth.rx

import app.common.getTextString
import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.Request
import io.reactivex.functions.Function

internal class Confirm2FARequestMapper(private val activity: TwoFaActivity) : Function<Any, Request.Confirm2FA> {

    /**
     * The text is read at emission.
     */
    override fun apply(o: Any) = Request.Confirm2FA(activity.token, activity.codeEditText.getTextString())
}
