/*
 * Reads private fields of a SupportSQLiteOpenHelper by reflection and builds
 * FrameworkSQLiteOpenHelper's nested OpenHelper through a reflected constructor. The getters look
 * fields up only on the receiver's runtime class, so on any other implementation getDeclaredField
 * throws NoSuchFieldException.
 */
package n4

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

// Obfuscated androidx.sqlite.db.framework names: FrameworkSQLiteOpenHelper is internal there, so
// its fields are read by name and its OpenHelper is built by name.

typealias i_2 = SupportSQLiteOpenHelper

/**
 * Looks the field up, makes it accessible and reads it from this receiver; each getter below
 * repeats this lookup on every access, with nothing cached.
 */
private fun SupportSQLiteOpenHelper.field(name: String): Any? =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery, writeAheadLoggingEnabled */
val SupportSQLiteOpenHelper.N: Context get() = field("context") as Context
/**
 * The nullable cast lets a null name field come back as null instead of throwing.
 */
val SupportSQLiteOpenHelper.O: String? get() = field("name") as String?
val SupportSQLiteOpenHelper.P: SupportSQLiteOpenHelper.Callback get() = field("callback") as SupportSQLiteOpenHelper.Callback
/**
 * Field.get returns these booleans boxed, and the cast unboxes them.
 */
val SupportSQLiteOpenHelper.Q: Boolean get() = field("useNoBackupDirectory") as Boolean
val SupportSQLiteOpenHelper.R: Boolean get() = field("allowDataLossOnRecovery") as Boolean
val SupportSQLiteOpenHelper.T: Boolean get() = field("writeAheadLoggingEnabled") as Boolean

/** FrameworkSQLiteOpenHelper.OpenHelper(context, name, dbRef, callback, allowDataLossOnRecovery) */
fun h_2(context: Context, name: String?, dbRef: Any, callback: SupportSQLiteOpenHelper.Callback, allowDataLossOnRecovery: Boolean): SQLiteOpenHelper {
    // The constructor's parameter type is the nested DBRefHolder class itself, so it is loaded by
    // name; dbRef must be an instance of it, or newInstance throws IllegalArgumentException.
    val dbRefClass = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper\$DBRefHolder")
    // javaPrimitiveType matches a primitive boolean parameter, which the boxed Boolean class would
    // not.
    return Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper\$OpenHelper")
        .getDeclaredConstructor(Context::class.java, String::class.java, dbRefClass, SupportSQLiteOpenHelper.Callback::class.java, Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .newInstance(context, name, dbRef, callback, allowDataLossOnRecovery) as SQLiteOpenHelper
}
