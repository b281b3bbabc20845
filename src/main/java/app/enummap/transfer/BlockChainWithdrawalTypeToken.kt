/*
 * Lets Gson deserialize JSON into BlockChainWithdrawal by carrying its full generic type.
 */
package app.enummap.transfer

import com.beldarex.model.BlockChainWithdrawal
import com.google.gson.reflect.TypeToken

internal class BlockChainWithdrawalTypeToken : TypeToken<BlockChainWithdrawal>()
