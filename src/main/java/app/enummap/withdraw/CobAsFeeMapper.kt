/*
 * Maps a Preference to true only when its useCobAsFee value exactly equals the string "true".
 */
package app.enummap.withdraw

import com.beldarex.model.Preference
import io.reactivex.functions.Function

object CobAsFeeMapper : Function<Any, Any> {

    override fun apply(result: Any) = (result as Preference).useCobAsFee == true.toString()
}
