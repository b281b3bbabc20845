package app.enummap.transfer

import java.util.concurrent.TimeUnit
import retrofit2.HttpException

object ErrorRetryDelayMapper : i.c.d.j_2<Throwable, i.c.h_2<*>> {
    // Retries after 500 ms on an HttpException, otherwise passes the error on.
    override fun apply(throwable: Throwable): i.c.h_2<*> {
        // The same 500 ms handling as HttpErrorDelayMapper; keep both in step.
        return if (throwable is HttpException) {
            i.c.h_2.b(
                500L,
                TimeUnit.MILLISECONDS,
                i.c.j.b_2.a()
            )
        } else {
            i.c.h_2.a(throwable)
        }
    }
}
