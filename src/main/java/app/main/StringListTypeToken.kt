/*
 * Captures List<String> as a Gson type, so generic lists deserialize despite type erasure.
 */
package app.main

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
