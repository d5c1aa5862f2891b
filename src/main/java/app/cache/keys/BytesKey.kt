/*
 * A cache key that counts as equal only to another BytesKey with the same key string and the same
 * byte contents.
 */
package app.cache.keys

public class BytesKey(key: String, public val bytes: ByteArray) : CacheKey(key) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || BytesKey::class.java != other::class.java) return false

    other as BytesKey

    // contentEquals compares the arrays element by element, so two distinct arrays holding the
    // same bytes still match.
    return key == other.key && bytes.contentEquals(other.bytes)
  }

  override fun hashCode(): Int {
    var result = 527 + key.hashCode()
    result = 31 * result + bytes.contentHashCode()
    return result
  }
}
