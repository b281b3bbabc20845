package app.kyc

import app.common.getAccountRepository
import com.beldarex.model.KycAction
import com.beldarex.model.KycTierTwoSubmit
import com.beldarex.model.MessageCode
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Ignores its input and returns the tier-two submit call, with error and button-reset handling
 * attached.
 */
class KycSubmitChain< T, R >( val host: KycTierConsumer ): Function< Any, Observable< MessageCode > > {

    override fun apply( t: Any ): Observable< MessageCode > =

        host.fragment.requireActivity().getAccountRepository().submitTierTwo(
            KycTierTwoSubmit( KycAction.SUBMIT ) )
            .doOnError( SubmitErrorConsumer( this ) )
            .doFinally( SubmitButtonReset( this ) )
}
