package app.trade.extras

import b.h.a.i_2
import d.z.L

/**
 * Both fields are nullable, so readers must handle a missing pair id.
 */
class PairArgs(val pairId: String?,
    val extras: L?) : i_2.Extender
