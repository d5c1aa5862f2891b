package app.sync

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.diagnostics.AppLogger
import app.library.LibrarySyncRepository
import app.storage.NamespaceKeys
import app.storage.secure.JsonCodec
import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.data.SonoraDatabase
import com.example.spotifyclone.model.FullUserDataBackup
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Gestisce Room, il backup locale e gli snapshot della libreria per l'account corrente. */
class LibraryStore(
    context: Context,
    internal val prefs: SharedPreferences,
    internal val snapshotProvider: () -> LibrarySnapshot,
    private val backupProvider: () -> FullUserDataBackup,
    @Volatile private var userId: String,
) {
    internal val scope = CoroutineScope(SupervisorJob() + IoDispatcher)
    private val appContext = context.applicationContext
    // The loader's names for what the account's snapshot keys are built from.
    internal val namespace: Context get() = appContext
    internal val accountId: String get() = userId
    val dataSource = LibrarySyncRepository(appContext, userId)
    private val saveMutex = Mutex()
    private val backupMutex = Mutex()
    private val saveCounter = AtomicLong()
    private val backupCounter = AtomicLong()

    @Volatile
    internal var libraryLoaded = false

    @Volatile
    internal var saving = false

    @Volatile
    internal var autoBackupEnabled = false

    @Volatile
    private var backupJob: Job? = null

    companion object {
        /** [saveSnapshot] and [saveLocalBackup] as static calls, the form their Java resume frames use. */
        @JvmStatic
        suspend fun saveSnapshot(store: LibraryStore) = store.saveSnapshot()

        @JvmStatic
        suspend fun saveLocalBackup(store: LibraryStore) = store.saveLocalBackup()
    }

    internal suspend fun saveSnapshot() {
        saving = true
        if (!libraryLoaded) return
        val requestToken = saveCounter.incrementAndGet()
        val snapshot = snapshotProvider()
        val updatedAt = System.currentTimeMillis()
        prefs.edit()
            .putLong("library_snapshot_updated_at_v2_" + NamespaceKeys.userNamespace(appContext, userId), updatedAt)
            .apply()
        saveMutex.withLock {
            // Un salvataggio più recente è già in coda: questo viene saltato.
            if (requestToken != saveCounter.get()) return@withLock
            val result = runCatching { dataSource.saveLibrary(snapshot, updatedAt) }
            if (result.isSuccess && requestToken == saveCounter.get()) saving = false
            result.onFailure { AppLogger.log("database", "Salvataggio libreria fallito", it) }
        }
    }

    /**
     * Runs [block] (another device's changes written to Room and shown again) between two saves; a
     * save whose snapshot was taken before it ends is skipped, as a superseded one is, so it
     * cannot bring back what the block removed.
     */
    internal suspend fun <T> applyBetweenSaves(block: suspend () -> T): T =
        saveMutex.withLock { block().also { saveCounter.incrementAndGet() } }

    /** Annulla il job di backup precedente e avvia il salvataggio del backup locale, se abilitato. */
    fun scheduleBackup() {
        if (!autoBackupEnabled) return
        backupJob?.cancel()
        backupJob = scope.launch {
            saveLocalBackup()
        }
    }

    /** Scrive il backup locale in modo atomico passando dai file .part e .previous. */
    internal suspend fun saveLocalBackup() {
        val requestToken = backupCounter.incrementAndGet()
        backupMutex.withLock {
            if (requestToken != backupCounter.get()) return@withLock
            try {
                val file = getBackupFile() ?: return@withLock
                val backup = backupProvider()
                val part = File(file.parentFile, file.name + ".part")
                val previous = File(file.parentFile, file.name + ".previous")
                part.writeText(JsonCodec.toJson(backup))
                previous.delete()
                if (file.exists() && !file.renameTo(previous)) {
                    part.delete()
                    error("Impossibile preparare il backup precedente")
                }
                if (!part.renameTo(file)) {
                    previous.renameTo(file)
                    part.delete()
                    error("Impossibile finalizzare il backup")
                }
                previous.delete()
                AppLogger.log("backup", "Backup locale salvato")
            } catch (e: Exception) {
                Log.e("LibraryStore", "Error saving local backup: ${e.message}")
            }
        }
    }

    /** File di backup dell'account corrente; null se la cartella non si può creare. */
    private fun getBackupFile(): File? {
        val dir = File(appContext.filesDir, "backup")
        if (!dir.exists() && !dir.mkdirs()) return null
        return File(dir, "sonora_user_backup_${NamespaceKeys.userNamespace(appContext, userId)}.json")
    }

    suspend fun readBackup(): FullUserDataBackup? = backupMutex.withLock {
        val file = getBackupFile() ?: return@withLock null
        if (!file.exists() || file.length() == 0L) return@withLock null
        return@withLock runCatching { JsonCodec.fromJson<FullUserDataBackup>(file.readText()) }.getOrNull()
    }

    suspend fun loadLibrarySnapshot(): LibrarySnapshot? {
        if (!libraryLoaded) return null
        return saveMutex.withLock { dataSource.loadLibrary() }
    }

    suspend fun switchAccount(newUserId: String): LibrarySnapshot {
        backupJob?.cancel()
        autoBackupEnabled = false
        saving = false
        libraryLoaded = false
        userId = newUserId
        return saveMutex.withLock {
            dataSource.databaseState.value = SonoraDatabase.getDatabase(appContext, newUserId)
            val snapshot = dataSource.loadLibrary()
            libraryLoaded = true
            AppLogger.log("database", "Libreria caricata dal database per nuovo account")
            snapshot
        }
    }

}
