package app.model.summary

import io.reactivex.functions.Consumer

class SubmitResultConsumer<T>(private val owner: TradeFormSideButtonListener) : Consumer<Any> {
    override fun accept(accept: Any) {
        // Ignores the emitted value and places an order for the owner's side.
        this@SubmitResultConsumer.owner.fragment.placeOrderForSide(side = this@SubmitResultConsumer.owner.side)
    }
}
