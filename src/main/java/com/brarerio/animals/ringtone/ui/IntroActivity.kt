/*
 * Shows the intro only while the stored intro_complete flag is false, which is its value before
 * anything writes it. Otherwise it starts the home screen and finishes before setting any layout,
 * so back from home does not return here. AppContainer must already be initialised when this runs.
 */
package com.brarerio.animals.ringtone.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.IntroContinueClickListener
import com.brarerio.animals.ringtone.R
import core.AppContainer

class IntroActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once the intro has been passed, a launch goes straight to the home screen.
        if (AppContainer.PreferencesHolder.get().preferences.getBoolean("intro_complete")) {
            startActivity(Intent(this, IndexActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_intro)
        findViewById<View>(R.id.btnContinue).setOnClickListener(IntroContinueClickListener(this))
    }
}
