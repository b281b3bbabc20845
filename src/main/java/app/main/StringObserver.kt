/*
 * Forwards each non-null string from LiveData to the socket feed factory's onMessage, and null
 * values are dropped.
 */
package app.main

import androidx.lifecycle.Observer
import app.api.SocketFeeds

object StringObserver : Observer<String>
{
	override fun onChanged(t: String?)
	{
		t?.let(SocketFeeds.factory::onMessage)
	}
}
