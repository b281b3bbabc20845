/*
 * Shows the CobAsFee screen by binding its layout to a Koin-provided CobAsFeeViewModel. It
 * forwards the view model's events LiveData to a CobAsFeeLinkObserver built on this activity.
 */
package com.beldarex.features.accounts

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.main.LockAwareActivity
import app.databinding.CobPointsBinding
import account.settings.CobAsFeeLinkObserver
import account.settings.CobAsFeeViewModel
import com.beldarex.exchange.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CobAsFeeActivity : LockAwareActivity() {
    val viewModel: CobAsFeeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<CobPointsBinding>(
            this,
            R.layout.activity_cob_as_fee
        )
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.setLifecycleOwner(this)

        // callingActivity is null when started without expecting a result, and then the up arrow
        // is shown as a close icon.
        if(callingActivity == null){
            supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close_white_24dp))
        }

        val observer = CobAsFeeLinkObserver(this)

        viewModel.events.observe(this, observer)
    }
}
