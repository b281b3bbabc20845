/*
 * A Gson type token that keeps the generic type Set<String>, which a plain class reference loses
 * to erasure.
 */
package app.main

import com.google.gson.reflect.TypeToken

class StringSetTypeToken : TypeToken<Set<String>>()
