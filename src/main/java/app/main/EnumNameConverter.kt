package app.main

import t.d_2

object EnumNameConverter : d_2<Any, String> {

    /**
     * The input must be an enum constant; any other value fails the cast.
     */
    override fun a(o: Any?): String = EnumAnnotations.getAnnotatedValue(o as Enum<*>)

}
