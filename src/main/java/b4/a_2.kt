package b4

/** DatabaseConfiguration */
typealias a_2 = androidx.room.DatabaseConfiguration
