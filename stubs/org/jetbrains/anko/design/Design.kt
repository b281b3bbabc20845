// Stand-in for Anko (org.jetbrains.anko.design, anko-design): textInputLayout / themedTextInputLayout,
// built on Material's TextInputLayout.
@file:Suppress("unused", "ClassName")
package org.jetbrains.anko.design

import android.content.Context
import android.view.ViewManager
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.custom.ankoView

open class _TextInputLayout(ctx: Context) : TextInputLayout(ctx)

inline fun ViewManager.textInputLayout(theme: Int = 0, init: _TextInputLayout.() -> Unit): TextInputLayout =
        ankoView({ _TextInputLayout(it) }, theme) { init() }

/**
 * Theme defaults to 0 here; in Anko, themedTextInputLayout requires it.
 */
inline fun ViewManager.themedTextInputLayout(theme: Int = 0, init: _TextInputLayout.() -> Unit): TextInputLayout =
        ankoView({ _TextInputLayout(it) }, theme) { init() }
