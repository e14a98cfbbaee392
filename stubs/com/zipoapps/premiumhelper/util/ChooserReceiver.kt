/*
 * Stand-in for a receiver of a library that no registry serves: the set-wallpaper chooser tells it
 * which app the user picked, and it logs that choice.
 */
package com.zipoapps.premiumhelper.util

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

class ChooserReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.i("ChooserReceiver", "chosen: " + intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT))
    }
}
