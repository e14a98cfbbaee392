/*
 * Holds one ad setting read from the JSON key "value"; it defaults to "off".
 */
package com.brarerio.animals.ringtone.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteAdDetails(

    @SerializedName("value")
    val value: String="off"

)
