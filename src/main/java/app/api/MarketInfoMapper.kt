package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

/**
 * Returns the response's market infos; the declared type allows null.
 */
public object MarketInfoMapper : Function<Response, List<Response.MarketInfos>?> {

    override fun apply(t: Response) = t.result.marketInfo
}
