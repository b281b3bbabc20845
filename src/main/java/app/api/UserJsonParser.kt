/*
 * Parses a JSON body and uses Gson to deserialize only its top-level result object into a User.
 * The body's other fields are ignored.
 */
package app.api

import com.beldarex.model.User
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.functions.Function
import java.io.StringReader

object UserJsonParser : Function<String, User> {
    override fun apply(json: String): User {
        val element = JsonParser().parse(StringReader(json))
        return Gson().fromJson(element.asJsonObject["result"], User::class.java)
    }
}
