package app.main

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

// A wrapper class to convert lambda to SingleButtonCallback
internal class ButtonCallbackWrapper(
  private val function: (MaterialDialog, DialogAction) -> Unit) :
    MaterialDialog.SingleButtonCallback {
  /**
   * Passes the dialog and pressed action straight to the wrapped lambda.
   */
  override fun onClick(dialog: MaterialDialog, act: DialogAction) = function(dialog, act)
}
