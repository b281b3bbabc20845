package app.kyc

import app.common.getAccountRepository
import com.beldarex.model.KycAction
import com.beldarex.model.KycTierTwoSubmit
import io.reactivex.functions.Function

/**
 * Ignores its input and returns the tier-three submit call, with error and button-reset handling
 * attached.
 */
class KycSubmitChain< T, R >( val host: KycTierConsumer ): Function< Any, Any > {

    override fun apply( t: Any ): Any =

        host.fragment.requireActivity().getAccountRepository().submitTierThree(
            KycTierTwoSubmit( KycAction.SUBMIT ) )
            .doOnError( SubmitErrorConsumer( this ) )
            .doFinally( SubmitButtonReset( this ) )
}
