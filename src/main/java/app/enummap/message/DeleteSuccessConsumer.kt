package app.enummap.message

import android.widget.Toast
import app.common.showToast
import com.beldarex.exchange.R
import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.features.wallet.choose.ChooseAddressActivity
import com.beldarex.model.Response
import com.beldarex.model.TwoFAType
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivityForResult

class DeleteSuccessConsumer(

        private val activity: ChooseAddressActivity
) : Consumer<Any>
{
    override fun accept(response: Any) {

        (response as Response).also {

            if (it.success) {

                // A twoFa block means deletion needs confirmation: with a type set, the 2FA screen
                // opens with request code 3. With no twoFa block, the selection forgets the
                // deleted address and the list reloads.
                it.result.twoFa?.let {

                    if (it.type != TwoFAType.NONE) {
                        activity.startActivityForResult<TwoFaActivity>(3,
                                Pair("type", it.type),
                                Pair("token", it.token))
                    } else {
                        // The server asked for 2FA but the account has none set up.
                        activity.showToast(activity.getString(R.string.exchange_alerts_account_no_2fa), Toast.LENGTH_SHORT)
                    }

                } ?: {
                    activity.forgetDeletedAddress()
                    activity.loadWithdrawalAddress()
                }()
            }
        }
    }
}
