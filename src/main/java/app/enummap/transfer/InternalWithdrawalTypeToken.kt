/*
 * Lets Gson deserialize JSON into InternalWithdrawal by carrying its full generic type.
 */
package app.enummap.transfer

import com.beldarex.model.InternalWithdrawal
import com.google.gson.reflect.TypeToken

internal class InternalWithdrawalTypeToken : TypeToken<InternalWithdrawal>()
