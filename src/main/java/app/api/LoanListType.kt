/*
 * Gson type token that keeps the List element type for parsing loans.
 */
package app.api

import com.beldarex.model.Response
import com.google.gson.reflect.TypeToken

class LoanListType : TypeToken<List<Response.Loan>>()
