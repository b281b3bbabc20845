// Stand-in for Anko (org.jetbrains.anko, anko-commons 0.10.x): find<T>(id) on views and activities.
@file:Suppress("unused", "NOTHING_TO_INLINE")
package org.jetbrains.anko

import android.app.Activity
import android.view.View

inline fun <reified T : View> View.find(id: Int): T = findViewById(id) as T

inline fun <reified T : View> Activity.find(id: Int): T = findViewById(id) as T
