/*
 * Carries Map<String, String> as a Gson TypeToken, so its generic type survives erasure.
 */
package app.main

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
