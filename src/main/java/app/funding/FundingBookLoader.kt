/*
 * Rx consumer that, on each Unit signal, loads open orders from the view model's
 * fundingRepository, maps them with ReplaceListFunction on the io scheduler, and keeps the
 * subscription in the view model's disposables.
 */
package app.funding

import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import rxutil.wrapObservable

class FundingBookLoader(private val viewModel: FundingBookViewModel) : Consumer<Unit> {

    override fun accept(it: Unit?) {

        viewModel.apply {
            val disposable = wrapObservable(
                true,
                fundingRepository.getOpenOrders()
                    .observeOn(Schedulers.io())
                    .map(ReplaceListFunction(this))
            )
                .subscribe(IgnoringConsumer, ClearOnErrorConsumer(this))

            disposable.addTo(disposables)
        }
    }
}
