package app.database

import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Method

/**
 * Hidden SQLiteDatabase API reached by reflection: getThreadSession, whose session type declares
 * the beginTransaction overload that takes a CancellationSignal.
 */
object DatabaseReflection {
    // Looked up once; null where the platform does not expose it.
    @JvmField
    val beginTransactionLookup: Lazy<Method?> = lazy {
        runCatching {
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
        }.getOrNull()
    }
}
