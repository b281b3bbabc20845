/*
 * Rx mapping step that ignores its input and submits the FATCA fragment's bound form to the
 * account repository as a tier-two SAVE. Before returning the request, it passes it through two
 * a(...) calls, given SaveErrorConsumer and SaveButtonAction wrapping this instance.
 */
package app.kyc

import android.widget.Button
import app.common.getAccountRepository
import com.beldarex.model.KycAction
import com.beldarex.model.KycTierTwoSubmit
import io.reactivex.functions.Function

class SubmitTierTwoFunction<T, R>(button: Button, f: KycFatcaFragment) : Function<Any, Any> {
    val button: Button
    val fragment: KycFatcaFragment
    /**
     * The form is read from the binding at call time, so it holds whatever the user has entered by
     * then.
     */
    override fun apply(it: Any?): Any? {
        return fragment.requireActivity().getAccountRepository()
            .submitTierTwo(KycTierTwoSubmit(KycAction.SAVE, KycFatcaFragment.getBinding(fragment).form))
            .a(SaveErrorConsumer(this))
            .a(SaveButtonAction(this))
    }

    init {
        this.button = button
        this.fragment = f
    }
}
