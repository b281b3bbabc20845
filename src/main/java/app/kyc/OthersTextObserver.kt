/*
 * On any change, copies the binding's others text into the current source and use of funds, doing
 * nothing while that holds no value.
 */
package app.kyc

import androidx.lifecycle.Observer

class OthersTextObserver(private val viewModel: KycLevelThreeFragment) : Observer<String> {
  override fun onChanged(it: String?) {
    viewModel.binding.sourceAndUseOfFunds.value?.others = viewModel.binding.others.value
  }
}
