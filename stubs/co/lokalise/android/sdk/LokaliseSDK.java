// Stand-in for the Lokalise SDK (co.lokalise.android.sdk.LokaliseSDK): there is no over-the-air bundle
// to fetch here; the translations are the app's own string resources.
package co.lokalise.android.sdk;

public final class LokaliseSDK {

    private LokaliseSDK() {
    }

    /** The bundle is the app's own resources, so there is nothing newer to download. */
    public static void updateTranslations() {
    }
}
