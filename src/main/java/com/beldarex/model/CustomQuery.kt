/*
 * Builds a JSON filter by collecting column comparisons and folding them into AND or OR groups,
 * then serializing the groups with Gson into the query string. Comparisons wait in one list until
 * and() or or() moves them into a group. Groups collect in a second list and can be combined
 * again. build() serializes only the grouped list, so comparisons not yet folded by and() or or()
 * are left out of the result.
 */
package com.beldarex.model

import com.google.gson.GsonBuilder

/**
 * Query filter serialized to JSON, assembled with [Builder].
 */
data class CustomQuery(
    val query: String
) {
    class Builder {
        /**
         * Comparisons not yet grouped; each entry is a one-key map such as {"equal": {"column": c,
         * "value": v}}.
         */
        private val comparisonQueryList = mutableListOf<Any>()
        /**
         * Finished AND or OR groups; this is the only list that build() serializes.
         */
        private val logicalQueryList = mutableListOf<Any>()

        fun equal(column: String, value: Any?): Builder {
            comparisonQueryList.add(
                mapOf(
                    ComparisonOperator.EQUAL.value to mapOf("column" to column, "value" to value)
                )
            )
            return this
        }

        fun notEqual(column: String, value: Any?): Builder {
            comparisonQueryList.add(
                mapOf(
                    ComparisonOperator.NOT_EQUAL.value to mapOf("column" to column, "value" to value)
                )
            )
            return this
        }

        /**
         * Needs at least two pending comparisons, or none pending and at least two groups;
         * otherwise it throws. Example: equal(a), equal(b), and() gives [{"and": [eqA, eqB]}];
         * repeating that with c and d, then calling and() again, gives [{"and": [g1, g2]}].
         */
        fun and(): Builder {
            if (comparisonQueryList.size >= 2) {
                // toList() copies the items before clear() empties the source list, so the new
                // group keeps them.
                val logicalQuery = mapOf(
                    LogicOperator.AND.value to comparisonQueryList.toList()
                )
                comparisonQueryList.clear()
                logicalQueryList.add(logicalQuery)
            } else if (comparisonQueryList.size == 0 && logicalQueryList.size >= 2) {
                val logicalQuery = mapOf(
                    LogicOperator.AND.value to logicalQueryList.toList()
                )
                logicalQueryList.clear()
                logicalQueryList.add(logicalQuery)
            } else {
                throw Exception("Invalid query")
            }
            return this
        }

        @Throws(Exception::class)
        fun or(): Builder {
            if (comparisonQueryList.size >= 2) {
                val logicalQuery = mapOf(
                    LogicOperator.OR.value to comparisonQueryList.toList()
                )
                comparisonQueryList.clear()
                logicalQueryList.add(logicalQuery)
            } else if (comparisonQueryList.size == 0 && logicalQueryList.size >= 2) {
                val logicalQuery = mapOf(
                    LogicOperator.OR.value to logicalQueryList.toList()
                )
                logicalQueryList.clear()
                logicalQueryList.add(logicalQuery)
            } else {
                throw Exception("Invalid query")
            }
            return this
        }

        fun build(): CustomQuery {
            val gsonBuilder = GsonBuilder()
            // serializeNulls() writes a null value as "value": null instead of leaving the key
            // out.
            val gson = gsonBuilder.serializeNulls().create()
            // With no groups, the result is "[]".
            val jsonString = gson.toJson(logicalQueryList.toList())
            return CustomQuery(jsonString)
        }
    }
}
