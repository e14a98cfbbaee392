/*
 * Process-wide holder for analytics and a boolean preference store, reached through the static
 * companion once RingtoneApplication has called init. Reading getInstance or PreferencesHolder.get
 * before init throws, because instance is lateinit. init keeps only the application context, so no
 * activity is held, and calling it again replaces every shared object.
 */
package core

import android.content.Context
import com.brarerio.animals.ringtone.helper.FirebaseAnalytics

/**
 * The app's shared objects, set up once by the Application class.
 */
class AppContainer private constructor(private val context: Context) {
    /**
     * Built on first use, so analytics costs nothing until the first event is logged.
     */
    val analytics by lazy { FirebaseAnalytics(context) }
    private val preferencesHolder = PreferencesHolder(Preferences(context))

    // Only kept: nothing in this version reads it.
    private var nextAppStartIgnored = false

    fun ignoreNextAppStart() {
        nextAppStartIgnored = true
    }

    class Preferences(context: Context) {
        private val sharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

        /**
         * apply writes in the background; note that the value comes before the key.
         */
        fun put(value: Boolean, key: String) = sharedPreferences.edit().putBoolean(key, value).apply()

        fun getBoolean(key: String) = sharedPreferences.getBoolean(key, false)
    }

    class PreferencesHolder(@JvmField val preferences: Preferences) {
        companion object {
            @JvmStatic
            fun get() = instance.preferencesHolder
        }
    }

    companion object {
        private lateinit var instance: AppContainer

        @JvmStatic
        fun getInstance() = instance

        fun init(context: Context) {
            instance = AppContainer(context.applicationContext)
        }
    }
}
