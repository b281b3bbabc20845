/*
 * Keeps the COB-as-fee setting for a screen: on creation it fetches the user's preferences and
 * CobAsFeeLoader posts the parsed flag into cobAsFee, which views observe. Subscriptions go into
 * disposables, cleared in onCleared.
 */
package account.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.UserRepository
import app.kyc.OneShotLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class CobAsFeeViewModel(val userRepository: UserRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    val cobAsFee = MutableLiveData<Boolean>()
    val events = OneShotLiveData<Any>()

    init {
        // A failed fetch only prints the stack trace, leaving cobAsFee without a value.
        userRepository.getPreferences()
            .subscribe(CobAsFeeLoader(this), FunctionConsumer<Throwable>(Throwable::printStackTrace))
            .addTo(disposables)
    }

    public override fun onCleared() {
        disposables.clear()
    }

}
