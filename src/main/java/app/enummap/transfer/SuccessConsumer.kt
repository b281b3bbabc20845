package app.enummap.transfer

object SuccessConsumer : i.c.d.e_2<Boolean> {
    /**
     * The Boolean is discarded; success triggers nothing here.
     */
    override fun accept(success: Boolean) {}
}
