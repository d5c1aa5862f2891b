package F4

import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkProgressDao
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import work.WorkLogger

// Obfuscated androidx.work / androidx.room names as q_2 case 0 (WorkProgressUpdater.updateProgress,
// merged into it) reads them.

/**
 * WorkProgressUpdater: [a] the work database it writes progress to, [c] its log tag (the
 * library keeps both package-private, so the updater's state is held here).
 */
class r_2(@JvmField val a: WorkDatabase) {
    companion object {
        @JvmField
        val c: String = WorkLogger.createTag("WorkProgressUpdater")
    }
}

/** RoomDatabase.assertNotMainThread */
fun RoomDatabase.b() = assertNotMainThread()

/** RoomDatabase.beginTransaction */
@Suppress("DEPRECATION")
fun RoomDatabase.c() = beginTransaction()

/** RoomDatabase.setTransactionSuccessful */
@Suppress("DEPRECATION")
fun RoomDatabase.v() = setTransactionSuccessful()

/** RoomDatabase.endTransaction */
@Suppress("DEPRECATION")
fun RoomDatabase.r() = endTransaction()

/** WorkDatabase.workSpecDao */
fun WorkDatabase.C(): WorkSpecDao = workSpecDao()

/** WorkDatabase.workProgressDao */
fun WorkDatabase.B(): WorkProgressDao = workProgressDao()

/** WorkSpecDao.getWorkSpec(id) */
fun WorkSpecDao.i(id: String): WorkSpec? = getWorkSpec(id)

/** The progress DAO's insert adapter: the DAO itself, whose insert (E4 f) writes the row. */
val WorkProgressDao.O: WorkProgressDao get() = this
