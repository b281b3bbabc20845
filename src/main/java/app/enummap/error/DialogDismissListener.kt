/*
 * When the claim dialog is dismissed, posts false to the claim flag, which hides the keyboard.
 */
package app.enummap.error

import android.content.DialogInterface

class DialogDismissListener(private val positionsFragment: PositionsFragment) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface) {
    positionsFragment.positionViewModel.claimEnabledLiveData.postValue(false)
  }
}
