/*
 * Adapts a plain Kotlin function to the dialog library's list-selection callback, passing on the
 * dialog, row view, index and text unchanged.
 */
package app.enummap.message

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

class DeleteDialogCallback(

        private val callback: (MaterialDialog, View, Int, CharSequence) -> Unit

) : MaterialDialog.ListCallback
{

    override fun onSelection(dialog: MaterialDialog, itemView: View, position: Int, text: CharSequence) {

        callback.invoke(dialog, itemView, position, text)
    }



}
