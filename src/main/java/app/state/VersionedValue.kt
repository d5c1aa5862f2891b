package app.state

/** A value with the version it was written at; PlaylistSizeCombiner's mode 1 compares two of them. */
class VersionedValue(@JvmField val value: Any?, @JvmField val version: Long)
