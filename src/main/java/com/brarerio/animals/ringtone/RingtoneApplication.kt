/*
 * Builds the shared AppContainer in onCreate, before any activity can ask for it.
 */
package com.brarerio.animals.ringtone

import android.app.Application
import core.AppContainer

class RingtoneApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContainer.init(this)
    }
}
