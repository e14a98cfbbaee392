/*
 * Fixed catalogue of six wallpapers, two per animal, each named by animal and number. image is
 * nullable, though every entry sets a drawable.
 */
package data

import com.brarerio.animals.ringtone.R

data class WallpaperItem(val wallpaperName: String, val image: Int?)

object WallpaperData {
    val wallpapers = listOf(
        WallpaperItem("Cat 1", R.drawable.cat_1),
        WallpaperItem("Cat 2", R.drawable.cat_2),
        WallpaperItem("Dog 1", R.drawable.dog_1),
        WallpaperItem("Dog 2", R.drawable.dog_2),
        WallpaperItem("Lion 1", R.drawable.lion_1),
        WallpaperItem("Lion 2", R.drawable.lion_2),
    )
}
