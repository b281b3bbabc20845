/*
 * Each subscription stores its emitter in OrdersHolder unless it is already disposed, replacing
 * any emitter stored before.
 */
package app.api

import com.beldarex.model.OrdersResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object OrdersEmitterHolder : ObservableOnSubscribe<OrdersResponse> {
  override fun subscribe(emitter: ObservableEmitter<OrdersResponse>) {
    if (!emitter.isDisposed) OrdersHolder.ordersEmitter = emitter
  }
}
