/*
 * Wraps a lambda as a Tasks success listener and ignores the lambda's return value.
 */
package app.api

import com.google.android.gms.tasks.OnSuccessListener

class ConsumerAdapter<T>(private val function: (T) -> Any) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        function(result)
    }
}
