/*
 * Static entry points for analytics and for what follows a dismissed dialog; both reach shared
 * objects, so AppContainer must be initialised first.
 */
package helpers

import ads.AdManager
import android.app.Activity
import core.AppContainer

object AppHelper {
    @JvmStatic
    fun logEvent(name: String) {
        AppContainer.getInstance().analytics.sendEventAnalytics(name, name)
    }

    // After a result message closes, the interstitial comes, as after the home screen's action.
    @JvmStatic
    fun onDialogDismissed(activity: Activity) {
        AdManager.AdLoader.show(activity, "", -1)
    }
}
