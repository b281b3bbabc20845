/*
 * Lets Gson deserialize JSON into IOTADeposit by carrying its full generic type.
 */
package app.enummap.transfer

import com.beldarex.model.IOTADeposit
import com.google.gson.reflect.TypeToken

internal class IotaDepositTypeToken : TypeToken<IOTADeposit>()
