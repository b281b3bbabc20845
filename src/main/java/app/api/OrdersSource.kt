/*
 * Adds each subscriber to SocketFeeds.ordersEmitters and emits nothing itself. Order updates reach
 * the subscriber through that shared list.
 */
package app.api

import com.beldarex.model.OrdersResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object OrdersSource : ObservableOnSubscribe<OrdersResponse> {
    override fun subscribe(emitter: ObservableEmitter<OrdersResponse>) {
        SocketFeeds.ordersEmitters.add(emitter)
    }
}
