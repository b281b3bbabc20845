/*
 * Builds a list by joining two collections read from a KClassImpl.Data. The id chooses which pair.
 * Each call reads both parts again and returns a new list with the left part first.
 */
package unnamed

import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.jvm.internal.Lambda

class CollectionMergeProvider(val `$id`: Int, val `$data`: KClassImpl.Data) : Lambda<List<Any>>(0), () -> List<Any> {
    override fun invoke(): List<Any> {
        when (this.`$id`) {
            0 -> {
                // The casts make + join two Collections into a new List. A part that isn't a
                // Collection throws ClassCastException.
                return (`$data`.k.a() as Collection<Any>) + (`$data`.l.a() as Collection<Any>)
            }
            1 -> {
                return `$data`.c() + KClassImpl.Data.a(`$data`)
            }
            2 -> {
                return KClassImpl.Data.b(`$data`) + KClassImpl.Data.c(`$data`)
            }
            3 -> {
                return `$data`.c() + KClassImpl.Data.b(`$data`)
            }
            else -> throw NullPointerException()
        }
    }
}
