/*
 * Visibility and clickability setters. hide uses GONE, which also frees the view's layout space.
 * ViewVisibilityHelper only forwards, and its setVisibilityGone equals hide.
 */
package utils

import android.view.View

object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun clickable(view: View) {
        view.isClickable = true
    }
}

object ViewVisibilityHelper {
    @JvmStatic
    fun show(view: View) = ViewUtils.show(view)

    @JvmStatic
    fun hide(view: View) = ViewUtils.hide(view)

    @JvmStatic
    fun setVisibilityGone(view: View) = ViewUtils.hide(view)
}
