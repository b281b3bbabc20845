/*
 * Names the two pages of the exchange book: Book and History.
 */
package com.beldarex.features.exchange.book

enum class BookPage {
  Book, History
}
