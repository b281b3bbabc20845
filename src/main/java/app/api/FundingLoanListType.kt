/*
 * Gson type token that keeps the List element type for parsing funding loans.
 */
package app.api

import com.beldarex.model.FundingLoanObject
import com.google.gson.reflect.TypeToken

class FundingLoanListType : TypeToken<List<FundingLoanObject>>()
