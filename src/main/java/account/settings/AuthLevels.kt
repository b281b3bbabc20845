/*
 * Exposes fixed integer codes through four accessor functions.
 */
package account.settings

object AuthLevels {
    fun getFirstCode(): Int = 1

    fun getSecondCode(): Int = 1

    fun getThirdCode(): Int = 2

    fun getFourthCode(): Int = 3
}
