/*
 * Lets Gson deserialize JSON into InternalDeposit by carrying its full generic type.
 */
package app.enummap.transfer

import com.beldarex.model.InternalDeposit
import com.google.gson.reflect.TypeToken

internal class InternalDepositTypeToken : TypeToken<InternalDeposit>()
