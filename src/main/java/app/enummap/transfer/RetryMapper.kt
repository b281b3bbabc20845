package app.enummap.transfer

object RetryMapper : i.c.d.j_2<i.c.h_2<*>, i.c.h_2<*>> {
    /**
     * Same RetryOnErrorFunction, false and Int.MAX_VALUE arguments as HttpRetryMapper uses.
     */
    override fun apply(inputObservable: i.c.h_2<*>) = inputObservable.a(
        RetryOnErrorFunction,
        false,
        Int.MAX_VALUE
    )
}
