/*
 * Hands the collection in arg to the b member of the f_2 in value, along with data from the
 * InstanceRequest in field. State 0 also passes field.a() and state 1 does not.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CollectionMapper(
    private val state: Int,
    private val field: Any?,
    private val value: Any?,
    private val arg: Any?
) : Lambda<Any?>(0), () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        return when (state) {
            0 -> (value as q.b.c.b.f_2).b.a(arg as Collection<Nothing>, (field as org.koin.core.instance.InstanceRequest).a(), field.b)
            1 -> (value as q.b.c.b.f_2).b.a(arg as Collection<Nothing>, (field as org.koin.core.instance.InstanceRequest).b)
            else -> throw NullPointerException()
        }
    }
}
