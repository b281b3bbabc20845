package app.enummap.transfer

import java.util.concurrent.TimeUnit
import retrofit2.HttpException

object HttpErrorDelayMapper : i.c.d.j_2<Throwable, i.c.h_2<*>> {
    /**
     * Retries after 500 ms when the error is an [HttpException],
     * otherwise passes the error on.
     *
     * @param throwable The error to handle.
     */
    override fun apply(throwable: Throwable): i.c.h_2<*> {
        // Only HttpException gets the 500 ms path. Any other error type goes through unchanged.
        return if (throwable is HttpException) {
            // ErrorRetryDelayMapper uses the same delay; keep both in step.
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
