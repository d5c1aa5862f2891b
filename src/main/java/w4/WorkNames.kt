package w4

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpecDao

// Obfuscated androidx.work.impl names (WorkManager's own enqueue and reschedule steps).
typealias m_2 = WorkContinuationImpl
typealias p_2 = WorkManagerImpl

/** WorkContinuationImpl.getIds() / getWorkManagerImpl() */
val WorkContinuationImpl.R: List<String> get() = ids
val WorkContinuationImpl.O: WorkManagerImpl get() = workManagerImpl

/** WorkManagerImpl: application context, configuration, database, schedulers. */
val WorkManagerImpl.n: Context get() = applicationContext
val WorkManagerImpl.o: Configuration get() = configuration
val WorkManagerImpl.p: WorkDatabase get() = workDatabase
val WorkManagerImpl.r: List<Scheduler> get() = schedulers

/** RoomDatabase transaction steps: b asserts no suspending transaction, c begins, v marks success, r ends. */
@Suppress("RestrictedApi")
fun RoomDatabase.b() = assertNotSuspendingTransaction()
fun RoomDatabase.c() = beginTransaction()
fun RoomDatabase.v() = setTransactionSuccessful()
fun RoomDatabase.r() = endTransaction()

/** WorkDatabase.workSpecDao() */
fun WorkDatabase.C(): WorkSpecDao = workSpecDao()

private fun WorkSpecDao.field(name: String): Any? =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** The DAO's database and its prepared "reset scheduled state" statement (WorkSpecDao_Impl fields). */
val WorkSpecDao.a: RoomDatabase get() = field("__db") as RoomDatabase
val WorkSpecDao.m: SharedSQLiteStatement get() = field("__preparedStmtOfResetScheduledState") as SharedSQLiteStatement

/** SharedSQLiteStatement.acquire() / release(statement); SupportSQLiteStatement.executeUpdateDelete(). */
fun SharedSQLiteStatement.a(): SupportSQLiteStatement = acquire()
fun SharedSQLiteStatement.d(statement: SupportSQLiteStatement) = release(statement)
fun SupportSQLiteStatement.c(): Int = executeUpdateDelete()

/** Schedulers.schedule(configuration, database, schedulers) */
object h_2 {
    @JvmStatic
    fun b(configuration: Configuration, database: WorkDatabase, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration, database, schedulers)
}
