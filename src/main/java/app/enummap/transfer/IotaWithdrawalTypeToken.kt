/*
 * Lets Gson deserialize JSON into IOTAWithdrawal by carrying its full generic type.
 */
package app.enummap.transfer

import com.beldarex.model.IOTAWithdrawal
import com.google.gson.reflect.TypeToken

internal class IotaWithdrawalTypeToken : TypeToken<IOTAWithdrawal>()
