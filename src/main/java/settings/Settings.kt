/*
 * Small holders used as listener targets: a view carrying an action, a host exposing a model, and
 * a model whose immutable SettingsFactory state is replaced whole.
 */
package settings

import android.content.Context
import android.view.View

// A control that runs its action when a listener asks it to.
class ActionHolder(context: Context, @JvmField val action: () -> Unit) : View(context)

class SettingsHost(@JvmField val model: SettingsModel)

class SettingsModel {
    @JvmField
    var state = SettingsFactory()

    fun setState(state: SettingsFactory) {
        this.state = state
    }
}

data class SettingsFactory(
    val flag: Boolean = false,
    val first: Int = 0,
    val second: Int = 0,
    val value: Any? = null,
    val otherValue: Any? = null,
) {
    companion object {
        // Kotlin's copy with a default mask: bit i of mask set keeps field i of state.
        @JvmStatic
        fun copyWith(state: SettingsFactory, flag: Boolean, first: Int, second: Int, value: Any?, otherValue: Any?, mask: Int) =
            SettingsFactory(
                if (mask and 1 != 0) state.flag else flag,
                if (mask and 2 != 0) state.first else first,
                if (mask and 4 != 0) state.second else second,
                if (mask and 8 != 0) state.value else value,
                if (mask and 16 != 0) state.otherValue else otherValue,
            )
    }
}
