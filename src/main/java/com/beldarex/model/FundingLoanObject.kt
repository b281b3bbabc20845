/*
 * Immutable funding loan record; as a data class, its equality, hashCode and toString use all
 * twelve fields.
 */
package com.beldarex.model

data class FundingLoanObject(
	val loanId: String,
	val timestamp: Long,
	val willCloseAt: Long?,
	val completedAt: Long?,
	val currencyId: String?,
	val state: LoanState,
	val event: String,
	val rate: String,
	val size: String,
	val period: String,
	val autoRefund: Boolean,
	val side: Side
)
