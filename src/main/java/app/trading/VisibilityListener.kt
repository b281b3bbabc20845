/*
 * Receives keyboard visibility changes from KeyboardVisibilityListener, with true while the
 * keyboard is shown.
 */
package app.trading

interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
