package listeners

import androidx.viewpager2.widget.ViewPager2
import com.brarerio.animals.ringtone.ui.WallpaperActivity

// The dots and the set-wallpaper button read the pager's current item themselves.
class WallpaperPageCallback(val activity: WallpaperActivity) : ViewPager2.OnPageChangeCallback()
