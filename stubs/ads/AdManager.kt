/*
 * Stand-in for the ad service: the app asks it for an interstitial; it shows no ad and only logs
 * the request.
 */
package ads

import android.app.Activity
import android.util.Log

object AdManager {
    object AdLoader {
        @JvmStatic
        fun show(activity: Activity, placement: String, delay: Int) {
            Log.i("AdManager", "interstitial asked by ${activity.localClassName}: no ad shown")
        }
    }
}
