/*
 * Adapts a Kotlin lambda to View.OnClickListener and passes the clicked view through.
 */
package app.enummap.withdraw

import android.view.View

class FunctionClickListener(private val handler: (view: View?) -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        handler(view)
    }
}
