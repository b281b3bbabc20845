/*
 * On every boolean, whatever its value, this starts two subscriptions: user info goes to
 * UserConsumer and preferences go to PreferenceConsumer, both observed on the io scheduler.
 */
package app.trading

import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class UserLoadTrigger(val viewModel: TradingViewModel) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        // Both subscriptions go into viewModel.disposables, so each trigger adds two more until
        // that container is cleared or disposed.
        viewModel.userRepository.userInfo
                .observeOn(Schedulers.io())
                .subscribe(UserConsumer(this), Consumer<Throwable> { it.printStackTrace() })
                .addTo(viewModel.disposables)

        viewModel.userRepository.getPreferences()
                .observeOn(Schedulers.io())
                .subscribe(PreferenceConsumer(this), Consumer<Throwable> { it.printStackTrace() })
                .addTo(viewModel.disposables)
    }
}
