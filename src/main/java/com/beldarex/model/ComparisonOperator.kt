/*
 * Lists comparison operators, each holding the lowercase string that CustomQuery.Builder uses as
 * the JSON key around a column-and-value condition.
 */
package com.beldarex.model

enum class ComparisonOperator(val value: String) {
    EQUAL("equal"),
    NOT_EQUAL("not_equal"),
    GREATER_THAN("greater_than"),
    GREATER_THAN_OR_EQUAL("greater_than_or_equal"),
    SMALLER_THAN("smaller_than"),
    SMALLER_THAN_OR_EQUAL("smaller_than_or_equal"),
    IN("in"),
    LIKE("like"),
    ILIKE("ilike"),
    BETWEEN("between")
}
