/*
 * One order book level, with price, count and size kept as strings.
 */
package com.beldarex.model

data class BooksObject(val price: String, val count: String, val size: String)
