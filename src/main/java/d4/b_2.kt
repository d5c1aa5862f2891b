package d4

/** Obfuscated androidx.room.coroutines.ConnectionPool (Kotlin-internal), seen as the AutoCloseable it is */
typealias b_2 = AutoCloseable
