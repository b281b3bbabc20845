package app.model.summary

import com.beldarex.model.Side
import io.reactivex.functions.Consumer

class SubmitResultConsumer<T>(private val fragment: TradeFormFragment, private val side: Side) : Consumer<Any> {
    override fun accept(accept: Any) {
        // Ignores the emitted value and places an order for this button's side.
        fragment.placeOrderForSide(side = side)
    }
}
