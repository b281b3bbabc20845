package app.enummap.transfer

import i.c.d.j_2
import i.c.h_2
import i.c.j.b_2
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

object RetryOnErrorFunction : j_2<Throwable, h_2<Long>> {
    override fun apply(t: Throwable): h_2<Long> {
        // Only HttpException takes the 500 millisecond branch; every other Throwable goes to
        // h_2.a.
        return when (t) {
            is HttpException -> h_2.b(500, TimeUnit.MILLISECONDS, b_2.a())
            else -> h_2.a(t)
        }
    }
}
