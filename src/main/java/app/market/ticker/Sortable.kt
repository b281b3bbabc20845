/*
 * Contract for adapters that reorder rows by a SortFields key in either direction.
 */
package app.market.ticker

import com.beldarex.model.SortFields

interface Sortable {

    var descending: Boolean

    fun sortDescending(field: SortFields)

    fun sortAscending(field: SortFields)
}
