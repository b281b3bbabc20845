package app.enummap.transfer

object HttpRetryMapper : i.c.d.j_2<i.c.h_2<*>, i.c.h_2<*>> {

    /**
     * Each error goes to HttpErrorDelayMapper; the other arguments match RetryMapper.
     */
    override fun apply(inputObservable: i.c.h_2<*>) = inputObservable.a(
        HttpErrorDelayMapper,
        false,
        Int.MAX_VALUE
    )
}
