/*
 * A button listener that does nothing; clicking only triggers the dialog's standard dismissal.
 */
package deposit.pager

import android.content.DialogInterface

object EmptyDialogClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {}
}
