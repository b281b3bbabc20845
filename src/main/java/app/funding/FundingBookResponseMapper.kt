/*
 * Converts a funding book response into a pair of FundingBookObject lists, asks first and bids
 * second.
 */
package app.funding

import com.beldarex.model.FundingBookObject
import com.beldarex.model.Response
import io.reactivex.functions.Function

class FundingBookResponseMapper(private val viewModel: FundingBookViewModel) :
    Function<Any, Pair<List<FundingBookObject>, List<FundingBookObject>>> {

    override fun apply(data: Any): Pair<List<FundingBookObject>, List<FundingBookObject>> {
        // Input other than Response.FundingBook throws ClassCastException. Null asks or bids
        // become empty lists.
        return with(data as Response.FundingBook) {
            Pair(
                asks?.map {
                    // Each entry needs at least five String elements, taken in order:
                    // ["a","b","c","d","e"] becomes FundingBookObject("a","b","c","d","e"). A
                    // shorter entry or a non-String element throws.
                    FundingBookObject(
                        it[0] as String,
                        it[1] as String,
                        it[2] as String,
                        it[3] as String,
                        it[4] as String
                    )
                }
                    ?: listOf(),
                bids?.map {
                    FundingBookObject(
                        it[0] as String,
                        it[1] as String,
                        it[2] as String,
                        it[3] as String,
                        it[4] as String
                    )
                }
                    ?: listOf()
            )
        }
    }
}
