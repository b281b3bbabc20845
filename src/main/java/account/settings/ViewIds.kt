/*
 * Fixed ids 1 to 6 used to look up the password screen's views; the built layout must assign these
 * same ids.
 */
package account.settings

object ViewIds {

    val primaryId: Int
        get() = 1

    val secondaryId: Int
        get() = 2

    val confirmPasswordId: Int
        get() = 3

    val button: Int
        get() = 4

    val progressBar: Int
        get() = 5

    val textView: Int
        get() = 6
}
