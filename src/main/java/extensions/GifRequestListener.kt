/*
 * Glide listener for the music animation GIF that only adds logging.
 */
package extensions

import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// Logs a failed music animation; in both cases Glide goes on as usual.
class GifRequestListener : RequestListener<GifDrawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
        Log.e("GifRequestListener", "music animation failed", e)
        // Returning false lets Glide carry on as it would without a listener: on failure it
        // applies any error drawable, and on success it sets the GIF on the target.
        return false
    }

    override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
}
