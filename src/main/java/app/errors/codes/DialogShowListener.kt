/*
 * Clears the fragment's loading flag as soon as the dialog is shown, using postValue.
 */
package app.errors.codes

import android.content.DialogInterface

class DialogShowListener(val fragment: PositionsFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        fragment.viewModel.isLoading.postValue(false)
    }

}
