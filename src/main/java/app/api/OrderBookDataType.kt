/*
 * Gson TypeToken subclass that keeps the generic type BookResponse.OrderBookData available at
 * runtime.
 */
package app.api

import com.beldarex.model.BookResponse
import com.google.gson.reflect.TypeToken

class OrderBookDataType : TypeToken<BookResponse.OrderBookData>()
