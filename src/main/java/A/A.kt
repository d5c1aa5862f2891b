// Obfuscated androidx.room names CallbackDispatcher's case 8 uses (RoomConnectionManager's private supportDatabase, reached by reflection).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package A

import androidx.room.RoomConnectionManager
import androidx.sqlite.db.SupportSQLiteDatabase

/** RoomConnectionManager */
internal typealias e_2 = RoomConnectionManager

/** RoomConnectionManager.supportDatabase (private): the database the support open helper opened. */
internal var RoomConnectionManager.g: SupportSQLiteDatabase?
    get() = field().get(this) as SupportSQLiteDatabase?
    set(value) = field().set(this, value)

private fun field() = RoomConnectionManager::class.java.getDeclaredField("supportDatabase").apply { isAccessible = true }
