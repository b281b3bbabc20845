package app.main

import com.google.gson.annotations.SerializedName

object EnumAnnotations {
    // Reads the annotation value declared on the enum constant's field; "" when the field can't be found
    fun <E : Enum<*>> getAnnotatedValue(e: E): String =
        try {
            // Each enum constant is a public static field named after the constant, so it is found
            // by name.
            val f = e.javaClass.getField(e.name)
            val annotation = f.getAnnotation(SerializedName::class.java)
            annotation?.value ?: ""
        } catch (exception: NoSuchFieldException) {
            exception.printStackTrace()
            ""
        }
}
