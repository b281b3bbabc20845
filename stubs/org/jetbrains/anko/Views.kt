// Stand-in for Anko (org.jetbrains.anko, anko-sdk25/27 Views): the view DSL functions the app uses.
// Each creates the view in the parent's context, runs init and adds it to the parent.
@file:Suppress("unused", "NOTHING_TO_INLINE")
package org.jetbrains.anko

import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.textView(init: TextView.() -> Unit): TextView =
        ankoView({ TextView(it) }, theme = 0) { init() }

inline fun ViewManager.textView(text: CharSequence?): TextView = textView(text) {}

inline fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit): TextView =
        ankoView({ TextView(it) }, theme = 0) {
            init()
            setText(text)
        }

inline fun ViewManager.textView(text: Int): TextView = textView(text) {}

inline fun ViewManager.textView(text: Int, init: TextView.() -> Unit): TextView =
        ankoView({ TextView(it) }, theme = 0) {
            init()
            setText(text)
        }

inline fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView =
        ankoView({ ImageView(it) }, theme = 0) { init() }

inline fun ViewManager.imageView(imageResource: Int): ImageView =
        ankoView({ ImageView(it) }, theme = 0) { setImageResource(imageResource) }

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit): ImageButton =
        ankoView({ ImageButton(it) }, theme = 0) { init() }

inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit): ProgressBar =
        ankoView({ ProgressBar(it) }, theme = 0) { init() }

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout =
        ankoView({ _FrameLayout(it) }, theme = 0) { init() }

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout =
        ankoView({ _LinearLayout(it) }, theme = 0) { init() }

inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit): ScrollView =
        ankoView({ _ScrollView(it) }, theme = 0) { init() }
