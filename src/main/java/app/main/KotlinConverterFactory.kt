package app.main

import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gives the API's enum parameters (query, path, field) the value of their @SerializedName, through
 * EnumNameConverter; other types are left to the next converter.
 */
class KotlinConverterFactory : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? =
        if (type is Class<*> && type.isEnum) EnumNameConverter else null
}
