// Stand-in for Anko (org.jetbrains.anko.recyclerview.v7, anko-recyclerview-v7): recyclerView, built on
// AndroidX RecyclerView.
@file:Suppress("unused", "ClassName")
package org.jetbrains.anko.recyclerview.v7

import android.content.Context
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

/**
 * Anko's _RecyclerView also has lparams helpers; none here.
 */
open class _RecyclerView(ctx: Context) : RecyclerView(ctx)

inline fun ViewManager.recyclerView(init: _RecyclerView.() -> Unit): RecyclerView =
        ankoView({ _RecyclerView(it) }, theme = 0) { init() }
