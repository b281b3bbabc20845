package app.enummap.transfer

object ErrorRetryMapper : i.c.d.j_2<i.c.h_2<*>, i.c.h_2<*>> {

    /**
     * Each error goes to ErrorRetryDelayMapper; the other arguments match RetryMapper.
     */
    override fun apply(inputObservable: i.c.h_2<*>) = inputObservable.a(
        ErrorRetryDelayMapper,
        false,
        Int.MAX_VALUE
    )
}
