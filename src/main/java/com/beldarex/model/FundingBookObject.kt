/*
 * Holds one raw funding book level, with every field kept as a string.
 */
package com.beldarex.model

data class FundingBookObject(val rate: String, val count: String, val size: String, val minPeriod: String, val maxPeriod: String)
