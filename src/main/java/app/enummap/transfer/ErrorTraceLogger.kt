package app.enummap.transfer

object ErrorTraceLogger : i.c.d.e_2<Throwable> {
    override fun accept(e: Throwable) {
        // Only prints; the error is neither rethrown nor reported elsewhere.
        e.printStackTrace()
    }
}
