package com.beldarex.features.authentication

import android.os.Bundle
import app.auth.rx.PrivacyButtonConsumer
import app.auth.rx.RegisterLinkConsumer
import app.main.LockAwareActivity
import com.beldarex.exchange.R
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_privacy.*

/**
 * Before signing up: Next is enabled while both the privacy policy and the terms are accepted,
 * and goes on to the register screen.
 */
class PrivacyActivity : LockAwareActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        Observable.combineLatest(
            RxCompoundButton.checkedChanges(privacy_accept),
            RxCompoundButton.checkedChanges(terms_accept),
            BiFunction<Boolean, Boolean, Any> { privacy, terms -> privacy && terms })
            .subscribe(PrivacyButtonConsumer(this))
        RxView.clicks(next).subscribe(RegisterLinkConsumer(this))
    }
}
