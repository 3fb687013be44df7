/*
 * Opens the named preferences file in private mode and wraps it in a new Prefs on each call.
 */
package unnamed;

import android.content.Context;

public final class PrefsProvider {
    private PrefsProvider() {}

    public static Prefs get(Context context, String name) {
        return new Prefs(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
