/*
 * Adapts a Kotlin function into a Play services success listener.
 */
package app.main

import com.google.android.gms.tasks.OnSuccessListener

class FunctionConsumer2<T>(private val function: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(t: T) {
        function(t)
    }

}
