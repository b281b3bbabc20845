package unnamed

import j.j.a.a.i_2
import kotlin.jvm.internal.Lambda

/**
 * Ids 0 to 3 each join two lists from data, first before second, and keep duplicates. Other ids
 * throw.
 */
class CollectionMergeProvider(val `$id`: Int, val `$data`: i_2.Data) : Lambda<List<Any>>(0), () -> List<Any> {
    override fun invoke(): List<Any> {
        when (this.`$id`) {
            0 -> {
                return (`$data`.k.a() as Collection<Any>) + (`$data`.l.a() as Collection<Any>)
            }
            1 -> {
                return `$data`.c() + i_2.Data.a(`$data`)
            }
            2 -> {
                return i_2.Data.b(`$data`) + i_2.Data.c(`$data`)
            }
            3 -> {
                return `$data`.c() + i_2.Data.b(`$data`)
            }
            else -> throw NullPointerException()
        }
    }
}
