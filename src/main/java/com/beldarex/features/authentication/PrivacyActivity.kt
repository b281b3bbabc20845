package com.beldarex.features.authentication

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import app.auth.rx.PrivacyButtonConsumer
import app.auth.rx.RegisterLinkConsumer
import app.main.LockAwareActivity
import com.beldarex.exchange.R
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

/**
 * Terms and regions acceptance before sign-up: next is enabled once both boxes are checked and
 * opens the register screen.
 */
class PrivacyActivity : LockAwareActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        Observables.combineLatest(
                RxCompoundButton.checkedChanges(findViewById<CheckBox>(R.id.privacy_checkbox_terms)),
                RxCompoundButton.checkedChanges(findViewById<CheckBox>(R.id.privacy_checkbox_regions))
        ) { terms, regions -> terms && regions }
                .subscribe(PrivacyButtonConsumer(this))
                .addTo(disposables)

        RxView.clicks(findViewById<Button>(R.id.next))
                .subscribe(RegisterLinkConsumer(this))
                .addTo(disposables)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
