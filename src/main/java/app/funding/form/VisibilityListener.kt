/*
 * Declares a callback that receives each change in visibility.
 */
package app.funding.form

interface VisibilityListener {

    fun onVisibilityChanged(isVisible: Boolean)

}
