/*
 * Combines a version list, a string and a result into one boolean for the Android version check;
 * the result argument is not read.
 */
package app.main

import com.beldarex.model.Response
import io.reactivex.functions.Function3

class AndroidVersionCheck : Function3<List<Response.Version>, String, Response.Result, Boolean>
{
	override fun apply(
					t1: List<Response.Version>,
					t2: String,
					t3: Response.Result
				   ) : Boolean
	{
		val platformVersion = t1.firstOrNull { it.platform.equals("Android", ignoreCase = true) }
		// True only when an Android entry exists, its minVersion is at most 82, and t2 is
		// non-empty; e.g. minVersion 80 passes, 90 fails.
		return platformVersion != null && 82 >= platformVersion.minVersion && t2.isNotEmpty()
	}
}
