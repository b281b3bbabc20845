// Stand-in for the Lokalise SDK (co.lokalise.android.sdk.LokaliseResources): strings looked up by key,
// the key being the name of one of the app's string resources.
package co.lokalise.android.sdk;

import android.content.Context;
import android.content.res.Resources;

public class LokaliseResources {

    private final Context context;
    private final Resources resources;

    public LokaliseResources(Context context, Resources resources) {
        this.context = context;
        this.resources = resources;
    }

    /** The string resource named key; a key with no such string comes back as it is. */
    public String getString(String key) {
        int id = resources.getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? resources.getString(id) : key;
    }
}
