/*
 * Posts the received campaigns, without those flagged forWeb, then restarts a ten-second polling
 * interval whose ticks are mapped to the top tickers and posted to the view model.
 */
package app.campaign

import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class CampaignsConsumer(
    private val viewModel: HomeViewModel
) : Consumer<List<Response.Campaign>> {
    override fun accept(t: List<Response.Campaign>) {
        viewModel.campaigns.postValue(t.filter { !it.forWeb })
        // Disposing the previous subscription first keeps a single poll running when campaigns
        // arrive again.
        viewModel.subscription?.dispose()
        // The initial delay of 0 posts the first tickers at once; interval emits off the main
        // thread, which is why values go through postValue.
        viewModel.subscription =
            Observable.interval(
                0,
                10,
                TimeUnit.SECONDS
            ).map(TopTickersMapper).subscribe(
                TopTickersConsumer(viewModel),
                TimerErrorConsumer
            )
    }
}
