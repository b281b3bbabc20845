package app.enummap.transfer

import i.c.d.j_2
import i.c.h_2

class HistoryRefreshMapper(private val fragment: FundsHistoryFragment) : j_2<Long, h_2<Unit>> {
    /**
     * The Long value is ignored; every call returns fragment.fundsObservable.
     */
    override fun apply(t: Long): h_2<Unit> {
        return fragment.fundsObservable
    }
}
