/*
 * Lets Gson deserialize JSON into BlockChainDeposit by carrying its full generic type.
 */
package app.enummap.transfer

import com.beldarex.model.BlockChainDeposit
import com.google.gson.reflect.TypeToken

internal class BlockChainDepositTypeToken : TypeToken<BlockChainDeposit>()
