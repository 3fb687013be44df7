/*
 * Tells an updated install from a fresh one by comparing the package's install time with its
 * last-update time.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class UserUpdateChecker {
    private UserUpdateChecker() {}

    /**
     * True when the installed app replaced an earlier install of it, false on a fresh install.
     */
    public static boolean isUserUpdated(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A fresh install has both times equal, which gives false; an update sets
            // lastUpdateTime later.
            return info.lastUpdateTime > info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
