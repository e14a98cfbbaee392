/*
 * An AnimatorListenerAdapter that overrides nothing, so every callback does nothing.
 */
package utils

import android.animation.AnimatorListenerAdapter

class AnimatorEndListener : AnimatorListenerAdapter()
