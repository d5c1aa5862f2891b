package E4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao

// Obfuscated names of androidx.work.impl.model and androidx.sqlite (merged by R8); the Room
// adapters are in e_2.kt and f_2.kt.
typealias b_2 = WorkProgressDao
typealias c_2 = SQLiteDriver

/** WorkProgress(workSpecId, progress); the progress comes from a platform-typed (Java) read. */
fun m_2(workSpecId: String, progress: androidx.work.Data?): WorkProgress = WorkProgress(workSpecId, progress!!)

/** WorkProgressDao.insert(progress) */
fun WorkProgressDao.f(progress: WorkProgress) = insert(progress)

/** SQLiteDriver.open(fileName) */
fun SQLiteDriver.d(fileName: String): SQLiteConnection = open(fileName)

/** The upsert adapter under the name EntityInsertRunnable imports with its H (upsert a list) call. */
typealias H = e_2

/** java.util.concurrent.Callable (a transaction body) */
typealias s_2 = java.util.concurrent.Callable<Any?>
