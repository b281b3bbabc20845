/*
 * Opens the registration link with a browsable view intent.
 */
package app.auth.rx

import android.content.Intent
import android.net.Uri
import com.beldarex.features.authentication.PrivacyActivity
import io.reactivex.functions.Consumer

internal class RegisterLinkConsumer(private val activity: PrivacyActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/register"))
                .apply {
                    // setPackage restricts the intent to this app's own components, so no outside
                    // browser handles it.
                    setPackage(activity.packageName)
                    addCategory(Intent.CATEGORY_BROWSABLE)
                }
        // Throws if no component in the package matches.
        activity.startActivity(intent)
    }
}
