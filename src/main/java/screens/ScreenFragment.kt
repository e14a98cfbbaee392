/*
 * Fragment that hands a selection to its callback and can remove itself. callback is lateinit and
 * must be set before anything reports.
 */
package screens

import androidx.fragment.app.Fragment

// A screen that reports the user's choice to its callback.
class ScreenFragment : Fragment() {
    fun interface Callback {
        fun onSelected(selection: Int)
    }

    lateinit var callback: Callback

    // Closes this screen.
    fun close() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
