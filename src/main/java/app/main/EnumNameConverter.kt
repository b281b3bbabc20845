/*
 * Turns an enum passed to Retrofit into its SerializedName value through EnumAnnotations.
 */
package app.main

import retrofit2.Converter

object EnumNameConverter : Converter<Any, String> {

    override fun convert(o: Any): String = EnumAnnotations.getAnnotatedValue(o as Enum<*>)

}
