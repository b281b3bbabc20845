/*
 * As soon as the claim dialog shows, posts false to the claim flag that opened it.
 */
package app.enummap.error

import android.content.DialogInterface

class DialogShowListener(private val positionsFragment: PositionsFragment) : DialogInterface.OnShowListener {
  override fun onShow(dialog: DialogInterface) {
    positionsFragment.positionViewModel.claimEnabledLiveData.postValue(false)
  }
}
