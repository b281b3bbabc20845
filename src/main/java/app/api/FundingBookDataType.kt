/*
 * Gson type token that keeps the funding book data type for deserialization.
 */
package app.api

import com.beldarex.model.FundingBookResponse
import com.google.gson.reflect.TypeToken

class FundingBookDataType : TypeToken<FundingBookResponse.FundingBookData>()
