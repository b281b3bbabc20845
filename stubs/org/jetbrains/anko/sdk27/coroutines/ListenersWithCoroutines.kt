// Stand-in for Anko (org.jetbrains.anko.sdk27.coroutines, anko-sdk27-coroutines): View.onClick, the
// same listener as the sdk25 one, which it hands on to.
@file:Suppress("unused")
package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import org.jetbrains.anko.sdk25.coroutines.onClick as sdk25OnClick

fun View.onClick(
        context: CoroutineContext = Dispatchers.Main,
        handler: suspend CoroutineScope.(v: View?) -> Unit
) = sdk25OnClick(context, handler)
