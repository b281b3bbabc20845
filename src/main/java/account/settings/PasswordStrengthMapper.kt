package account.settings

import io.reactivex.functions.Function

/**
 * Transform the password strength result into the view change
 *
 * @return true for a strength of 3 or 4, otherwise false
 */
internal class PasswordStrengthMapper<T, R>(
    private val owner: PasswordChangeFragment
) : Function<T, R> {

    override fun apply(t: T): R {
        var result = false
        // t must be an Int or this throws. Scores 0 to 2 share the weakest bar and text, and only
        // 3 and 4 return true. Any other value leaves the views untouched and returns false.
        when (t as Int) {
            0, 1, 2 -> {
                owner.progressBar.progress = 1
                owner.textView.text = owner.strengthTexts[0]
            }
            3 -> {
                owner.progressBar.progress = 2
                owner.textView.text = owner.strengthTexts[1]
                result = true
            }
            4 -> {
                owner.progressBar.progress = 3
                owner.textView.text = owner.strengthTexts[2]
                result = true
            }
        }
        @Suppress("UNCHECKED_CAST")
        return result as R
    }
}
