/*
 * Maps the JSON key "bannerHome" to one RemoteAdDetails, whose value defaults to "off".
 */
package com.brarerio.animals.ringtone.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteAdSettings(
    @SerializedName("bannerHome")
    val bannerHome: RemoteAdDetails = RemoteAdDetails()
)
