/*
 * Rebuilds parcelled objects by a numeric kind: kind 8 reads a cache key with its string extras,
 * and kind 24 turns a received binder into a result receiver. createFromParcel and newArray switch
 * on the same kinds and throw IllegalArgumentException for any other kind. The unchecked cast to T
 * holds only when the kind given is paired with its matching type.
 */
package app.parcel

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.cache.CacheKey
import app.support.results.IResultReceiver
import app.support.results.ResultReceiver

/**
 * Parcelable creators by kind; 8 reads a [CacheKey] in the order its writeToParcel writes it, 24 a
 * [ResultReceiver] from the binder its writeToParcel writes.
 */
open class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        8 -> {
            val key = source.readString()!!
            // The entry count comes before the pairs, and each pair is read key then value, so
            // this order must match what the writer puts in the parcel.
            val count = source.readInt()
            val extras = LinkedHashMap<String, String>(count)
            repeat(count) { extras[source.readString()!!] = source.readString()!! }
            CacheKey(key, extras)
        }
        // A null binder leaves the receiver's binder null, because both branches of
        // resultReceiverOf give null for it.
        24 -> ResultReceiver().also { it.binder = resultReceiverOf(source.readStrongBinder()) }
        else -> throw IllegalArgumentException("No parcel creator $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        8 -> arrayOfNulls<CacheKey>(size)
        24 -> arrayOfNulls<ResultReceiver>(size)
        else -> throw IllegalArgumentException("No parcel creator $kind")
    } as Array<T?>

    /** The receiver's stub when the binder is of this process, else one that sends through it (code 1, one-way). */
    private fun resultReceiverOf(binder: IBinder?): IResultReceiver? =
        binder?.queryLocalInterface(IResultReceiver.DESCRIPTOR) as? IResultReceiver ?: binder?.let {
            object : IResultReceiver {
                override fun asBinder(): IBinder = it

                override fun send(resultCode: Int, resultData: Bundle?) {
                    val data = Parcel.obtain()
                    try {
                        data.writeInterfaceToken(IResultReceiver.DESCRIPTOR)
                        data.writeInt(resultCode)
                        // A presence flag comes before the bundle so the reading side knows
                        // whether a bundle follows; for a null bundle only the flag is written.
                        data.writeInt(if (resultData != null) 1 else 0)
                        resultData?.writeToParcel(data, 0)
                        // The call is one-way with no reply parcel, so send returns without
                        // waiting for the other process.
                        it.transact(1, data, null, IBinder.FLAG_ONEWAY)
                    } finally {
                        data.recycle()
                    }
                }
            }
        }
}
