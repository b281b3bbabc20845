/*
 * On a failed transfer request, sets transferSuccess to false and prints the stack trace.
 */
package wallet.transfer.ui

import io.reactivex.functions.Consumer

class TransferErrorConsumer(private val viewModel: TransferViewModel) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        viewModel.transferSuccess.value = false
        it.printStackTrace()
    }
}
