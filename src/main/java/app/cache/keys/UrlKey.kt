/*
 * A cache key that counts as equal only when the class, key string, method and url all match; a
 * null method or url hashes as 0.
 */
package app.cache.keys

public class UrlKey(key: String, public val method: String?, public val url: String?) :
  CacheKey(key) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || UrlKey::class.java != other::class.java) return false

    other as UrlKey

    if (key != other.key) return false
    if (method != other.method) return false
    return url == other.url
  }

  override fun hashCode(): Int {
    var result = 527 + key.hashCode()
    result = 31 * result + (method?.hashCode() ?: 0)
    result = 31 * result + (url?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Method is left out of this text, so two keys that differ only by method print the same.
    return "$key: url=$url"
  }
}
