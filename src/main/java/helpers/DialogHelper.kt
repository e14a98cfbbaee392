/*
 * Permission helpers: one opens the system write-settings screen, and the other runs a Callback
 * once the given requester reports success.
 */
package helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zipoapps.permissions.MultiplePermissionsRequester

object DialogHelper {
    fun interface Callback {
        fun onResult()
    }

    // The system screen where the user lets this app change the default sounds.
    @JvmStatic
    fun requestWriteSettings(activity: Activity) {
        // The package: URI limits the settings screen to this app instead of listing every app.
        activity.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName)))
    }

    // The callback runs once every permission is granted.
    @JvmStatic
    fun requestPermissions(activity: Activity, requester: MultiplePermissionsRequester, callback: Callback) {
        requester.request { callback.onResult() }
    }
}
