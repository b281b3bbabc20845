/*
 * Runnable that re-applies a BiColoredNumberTextView's current text through setTwoToneText when it
 * runs.
 */
package app.ui

import com.beldarex.widget.BiColoredNumberTextView

class ColoredNumberRefresher(private val view: BiColoredNumberTextView) : Runnable {
    override fun run() {
        view.setTwoToneText(view.text.toString())
    }
}
