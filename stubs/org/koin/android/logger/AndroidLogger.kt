// Stand-in for Koin 1.0 org.koin.android.logger.AndroidLogger: Koin messages to android.util.Log.
package org.koin.android.logger

import android.util.Log
import org.koin.log.Logger

class AndroidLogger(private val showDebug: Boolean = false) : Logger {
    override fun debug(msg: String) { if (showDebug) Log.d(TAG, msg) }
    override fun info(msg: String) { Log.i(TAG, msg) }
    override fun err(msg: String) { Log.e(TAG, msg) }

    private companion object { const val TAG = "KOIN" }
}
