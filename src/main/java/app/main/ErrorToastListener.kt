/*
 * Shared failure handler for Play services tasks that writes an error message through
 * BeldarexApp.log.
 */
package app.main

import com.beldarex.BeldarexApp
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnFailureListener

object ErrorToastListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        // API failures log the readable name of their status code; any other exception logs its
        // own message.
        if (e is ApiException) {
            BeldarexApp.log("Error message: " + CommonStatusCodes.getStatusCodeString(e.statusCode))
        } else {
            BeldarexApp.log("Unknown type of error: " + e.message)
        }
    }

}
