/*
 * Copies a successful fee response into the view model (fee, cobFee and internal flag) and clears
 * any previous error code.
 */
package app.enummap.withdraw

import com.beldarex.model.Response

class WithdrawalFeeConsumer(private val viewModel: WithdrawViewModel) : io.reactivex.functions.Consumer<Response.WithdrawalFee> {

    override fun accept(res: Response.WithdrawalFee) {
        viewModel.customFee.value = res.fee
        viewModel.cobFee.value = res.cobFee
        viewModel.isInternalAddress.value = res.isInternal
        viewModel.error.value = null
    }
}
