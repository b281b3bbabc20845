/*
 * Handles the actions of the WelcomeActivity held as target, one action per id, and ignores the
 * emitted value. Ids 0 and 4 pass openCampaignWebView a string resource with a fixed address, for
 * privacy and for terms. Id 1 shows onboarding. Id 2 opens login and leaves the welcome screen in
 * place. Id 3 opens the main screen and finishes the welcome activity.
 */
package unnamed;

import com.beldarex.WelcomeActivity;
import com.beldarex.features.authentication.login.LoginActivity;
import com.beldarex.features.main.NewMainActivity;

import app.common.ExtensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

import com.beldarex.exchange.R;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class WelcomeActionConsumer<T> implements Consumer<T> {
    /**
     * Picks one of five actions at construction, and any other value throws NullPointerException
     * on the first emission.
     */
    public final int id;
    public final Object target;

    @Override // io.reactivex.functions.Consumer
    public final void accept(T obj) {
        int i = this.id;
        if (i == 0) {
            WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
            String string2 = ((WelcomeActivity) this.target).getString(R.string.account_privacy);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.account_privacy)");
            ExtensionsKt.openCampaignWebView(welcomeActivity, string2, "https://exchange.example/static/privacy");
        } else if (i == 1) {
            WelcomeActivity.showOnboarding((WelcomeActivity) this.target);
        } else if (i == 2) {
            // An empty Pair array means the login screen starts with no extras.
            AnkoInternals.internalStartActivity((WelcomeActivity) this.target, LoginActivity.class, new Pair[0]);
        } else if (i == 3) {
            // Finishing after the start takes the welcome activity off the back stack, so Back
            // from the main screen does not return to it.
            AnkoInternals.internalStartActivity((WelcomeActivity) this.target, NewMainActivity.class, new Pair[0]);
            ((WelcomeActivity) this.target).finish();
        } else if (i == 4) {
            WelcomeActivity welcomeActivity2 = (WelcomeActivity) this.target;
            // Same path as id 0, with the terms title and the terms address.
            String string3 = ((WelcomeActivity) this.target).getString(R.string.account_terms_and_conditions);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.account_terms_and_conditions)");
            ExtensionsKt.openCampaignWebView(welcomeActivity2, string3, "https://exchange.example/static/terms");
        } else {
            throw null;
        }
    }

    public WelcomeActionConsumer(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
