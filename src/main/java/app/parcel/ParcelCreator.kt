package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.cache.CacheKey

/** Parcelable creators by kind; 8 reads a [CacheKey] in the order its writeToParcel writes it. */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        8 -> {
            val key = source.readString()!!
            val count = source.readInt()
            val extras = LinkedHashMap<String, String>(count)
            repeat(count) { extras[source.readString()!!] = source.readString()!! }
            CacheKey(key, extras)
        }
        else -> throw IllegalArgumentException("No parcel creator $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        8 -> arrayOfNulls<CacheKey>(size)
        else -> throw IllegalArgumentException("No parcel creator $kind")
    } as Array<T?>
}
