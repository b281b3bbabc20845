/*
 * Four sort keys with no Gson names, so they map by constant name.
 */
package com.beldarex.model

enum class SortFields {
    NAME,
    VOLUME,
    PRICE,
    CHANGE
}
