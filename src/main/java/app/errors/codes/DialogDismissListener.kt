/*
 * Clears the fragment's loading flag when the dialog is dismissed, using postValue, so it can be
 * called from any thread.
 */
package app.errors.codes

import android.content.DialogInterface

class DialogDismissListener(val fragment: PositionsFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.viewModel.isLoading.postValue(false)
    }

}
