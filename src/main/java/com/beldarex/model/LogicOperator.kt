/*
 * Pairs each logical operator with its lowercase text, exposed through value.
 */
package com.beldarex.model

enum class LogicOperator(val value: String) {
  AND("and"),
  OR("or")
}
