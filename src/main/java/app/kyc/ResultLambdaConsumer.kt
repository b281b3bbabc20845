/*
 * Wraps a Kotlin function as an Rx Consumer, forwarding each value.
 */
package app.kyc

import io.reactivex.functions.Consumer

class ResultLambdaConsumer< T >( val handler: ( T ) -> Unit )
    : Consumer< T > {

    override fun accept( t: T ) {

        handler( t )
    }
}
