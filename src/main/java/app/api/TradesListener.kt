/*
 * Listener with separate callbacks for a full trades snapshot and for an incremental trades
 * update.
 */
package app.api

import com.beldarex.model.TradesObject

abstract class TradesListener : DataListener<List<TradesObject>, List<TradesObject>> {
    abstract fun onTradesSnapshot(trades: List<TradesObject>)
    abstract fun onTradesUpdate(trades: List<TradesObject>)
}
