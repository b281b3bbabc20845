package wallet.transfer.ui

import i.c.d.e_2

class TransferErrorConsumer(private val viewModel: TransferViewModel) : e_2<Throwable> {
    override fun accept(it: Throwable) {
        // Any error, HTTP failures included, sets the result to false.
        viewModel.transferSuccess.value = false
        it.printStackTrace()
    }
}
