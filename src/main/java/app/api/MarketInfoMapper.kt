package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

/**
 * Returns the response's market info; the declared type allows null.
 */
public object MarketInfoMapper : Function<Response, Response.MarketInfo?> {

    override fun apply(t: Response) = t.result.marketInfo
}
