/*
 * Parcelable cache key made of a string and string extras; two keys with the same key and the same
 * extras compare equal through the data class.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** Cache key composed of a [key] string and its [extras]. */
data class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // The count comes before the pairs so that a reader knows how many name and value strings
        // follow.
        parcel.writeInt(extras.size)
        extras.forEach { (k, v) ->
            parcel.writeString(k)
            parcel.writeString(v)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = ParcelCreator(8)
    }
}
