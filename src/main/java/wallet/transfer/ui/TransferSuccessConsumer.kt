package wallet.transfer.ui

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class TransferSuccessConsumer(private val viewModel: TransferViewModel) : Consumer<Response> {
    override fun accept(it: Response) {
        // A response whose success is false changes nothing: the amount stays and no result is
        // posted.
        if (it.success) {
            viewModel.loadBalances(viewModel.currency.value, viewModel.fromWallet.value)

            // the screen hands the amount back as the result before it is cleared
            viewModel.transferSuccess.value = true
            viewModel.amount.value = ""
        }
    }
}
