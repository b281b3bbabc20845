/*
 * Adapts a Kotlin function taking a nullable value to an Rx Consumer.
 */
package app.kyc

import io.reactivex.functions.Consumer

class LambdaConsumer< T >( val handler: ( T? ) -> Unit ): Consumer< T > {

    override fun accept( t: T? ) {

        handler( t )
    }
}
