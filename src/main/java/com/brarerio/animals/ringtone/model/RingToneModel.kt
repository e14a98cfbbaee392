/*
 * Carries one animal's display name and raw sound resource id between screens as an Intent extra.
 * The parcel holds the name and then the id, and createFromParcel reads them back in that same
 * order.
 */
package com.brarerio.animals.ringtone.model

import android.os.Parcel
import android.os.Parcelable

data class RingToneModel(val ringToneName: String, val ringToneRes: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ringToneName)
        dest.writeInt(ringToneRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RingToneModel> {
            override fun createFromParcel(source: Parcel) = RingToneModel(source.readString()!!, source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<RingToneModel>(size)
        }
    }
}
