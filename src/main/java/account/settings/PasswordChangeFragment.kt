/*
 * Password-change screen: text changes from the old, new and confirm fields become a match flag
 * and a zxcvbn strength flag. Together with the old password, these flags decide whether the
 * submit button is enabled. Both flag streams are published and connected only after the enable
 * subscription exists, and every subscription is kept in one composite that is cleared with the
 * view. A RESULT_OK arriving in onActivityResult shows a success toast and leaves the screen.
 */
package account.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.common.showToast
import app.common.simpleHandleApiError
import com.beldarex.exchange.R
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.nulabinc.zxcvbn.Strength
import com.nulabinc.zxcvbn.Zxcvbn
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import mehdi.sakout.fancybuttons.FancyButton
import org.jetbrains.anko.AnkoContext
import app.common.applySchedulers as observeOnMainThread
import unnamed.AuthResponseConsumer
import java.util.concurrent.TimeUnit

class PasswordChangeFragment : Fragment() {

    /**
     * Holds every subscription made in onActivityCreated; clear() in onDestroyView disposes them
     * but keeps the composite usable for the next view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Looked up on first access through requireView, so it must not be read before onCreateView
     * has returned a view; the same holds for the other lazy views.
     */
    internal val oldPasswordTextInputLayout: TextInputLayout by lazy {
        requireView().findViewById<TextInputLayout>(ViewIds.primaryId)
    }

    internal val newPasswordTextInputLayout: TextInputLayout by lazy {
        requireView().findViewById<TextInputLayout>(ViewIds.secondaryId)
    }

    internal val strengthTexts by lazy {
        resources.getStringArray(R.array.exchange_validator_password_strength_level_array)
    }

    private val confirmPasswordTextInputLayout: TextInputLayout by lazy {
        requireView().findViewById<TextInputLayout>(ViewIds.confirmPasswordId)
    }

    internal val progressBar: ProgressBar by lazy {
        view?.findViewById<View>(ViewIds.progressBar) as ProgressBar
    }

    internal val textView: TextView by lazy {
        view?.findViewById<View>(ViewIds.textView) as TextView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        ChangePasswordUi().createView(AnkoContext.create(requireActivity(), this))

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws if there is no view or it holds no FancyButton with this id.
        val submitButton = view?.findViewById<View>(ViewIds.button) as FancyButton

        // editText!! requires each layout to wrap an EditText. RxBinding emits the current text on
        // subscribe, which gives combineLatest its first values.
        val oldPassword = RxTextView.textChanges(oldPasswordTextInputLayout.editText!!)

        val newPassword = RxTextView.textChanges(newPasswordTextInputLayout.editText!!)

        val confirmPassword = RxTextView.textChanges(confirmPasswordTextInputLayout.editText!!)

        // Emits once both fields have produced a text event, then again on each change; the side
        // effect sets the confirm field's error text from the match flag. Nothing flows until
        // connect.
        val samePasswordObservable =
            Observable.combineLatest(newPassword, confirmPassword, MatchingFieldsChecker())
                .doOnNext {
                    confirmPasswordTextInputLayout.error = getString(
                        if (it) R.string.exchange_general_upper_case_string_empty else R.string.exchange_validator_password_confirmation_mismatch
                    )
                }
                .publish()

        // Scoring runs on the computation scheduler and empty text is skipped. The zxcvbn score
        // (0 to 4) fills the strength bar and label; only 3 and 4 count as strong enough.
        val validPasswordStrength =
            observeOnMainThread(
                true,
                newPassword
                    .observeOn(Schedulers.computation())
                    .filter(CharSequence::isNotEmpty)
                    .map(CharSequence::toString)
                    .map(Zxcvbn()::measure)
                    .map(Strength::getScore)
            )
                .map(PasswordStrengthMapper<Int, Boolean>(this))
                .publish()

        // Emits only after all three sources have emitted. Empty new-password text is filtered out
        // of the strength stream, so the button keeps its initial state until a new password is
        // typed.
        observeOnMainThread(
            true,
            Observable.combineLatest(
                oldPassword,
                samePasswordObservable,
                validPasswordStrength,
                StrengthMatchCombiner<CharSequence, Boolean, Boolean, Boolean>()
            )
                .subscribeOn(Schedulers.io())
        )
            .subscribe({ submitButton.isEnabled = it }, Throwable::printStackTrace)
            .let { disposables.add(it) }

        // Connected after the subscription above so that the initial text emissions reach it; the
        // stored disposables stop the sources on clear.
        disposables.add(samePasswordObservable.connect())
        disposables.add(validPasswordStrength.connect())

        // Clicks on a disabled button are dropped. Within 200 ms only the last click passes, and
        // the button is disabled before the request to block a repeat submit. A failed request is
        // shown by ErrorResponseConsumer and the screen waits for the next try; an answer that
        // asks for 2FA opens TwoFaActivity, a plain one ends the screen (AuthResponseConsumer).
        RxView.clicks(submitButton)
            .filter { submitButton.isEnabled }
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(AuthResponseConsumer<Any>(0, submitButton))
            .filter { submitButton.isAttachedToWindow }
            .flatMap {
                // Turning a failed request into an empty stream keeps the click subscription alive
                // for later tries.
                ChangePasswordMapper<Any, Observable<Any>>(this).apply(it)
                    .onErrorResumeNext(Observable.empty<Any>())
            }
            .share()
            .subscribe(AuthResponseConsumer<Any>(1, this), Consumer(requireActivity()::simpleHandleApiError))
            .let { disposables.add(it) }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.exchange_setting_change_password)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Only RESULT_OK acts here; any other result keeps the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {
            context?.showToast(R.string.exchange_setting_change_password_success, Toast.LENGTH_SHORT)
            fragmentManager?.popBackStack()
        }
    }
}
