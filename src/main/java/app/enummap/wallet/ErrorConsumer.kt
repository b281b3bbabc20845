/*
 * On an error, shows the error layout, sets page state 1 and prints the throwable.
 */
package app.enummap.wallet

import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val viewModel: BalanceViewModel) : Consumer<T> {

    override fun accept(t: T) {
        viewModel.layoutId.postValue(R.layout.view_error)
        viewModel.pageState.postValue(1)

        (t as Throwable).printStackTrace()
    }
}
