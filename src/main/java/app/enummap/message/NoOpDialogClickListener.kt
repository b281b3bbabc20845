/*
 * A single shared dialog button listener with an empty body, so a click does nothing beyond what
 * the dialog itself does.
 */
package app.enummap.message

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

    }

}
