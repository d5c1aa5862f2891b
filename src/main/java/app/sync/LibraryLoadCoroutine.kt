/*
 * Loads the library at startup. It reads the stored snapshot, falling back to snapshotProvider
 * when none is stored or parsing fails, and migrates or reconciles that snapshot into the
 * database. It then clears the stored snapshot keys and passes the database's copy to
 * persistLibrary on the main thread. If any of these steps throws, the library is still marked
 * loaded.
 */
package app.sync

import app.diagnostics.AppLogger
import app.storage.NamespaceKeys
import app.storage.secure.JsonCodec
import app.viewmodel.ActionDispatcher
import com.example.spotifyclone.data.LibrarySnapshot
import concurrency.IoDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun LibraryStore.loadLibrary(fallback: ActionDispatcher) {
        // Prefer the account-scoped snapshot, then the legacy unscoped one
        val local = runCatching {
            (prefs.getString("library_snapshot_v2_" + NamespaceKeys.keySuffix(namespace, accountId), null)
                ?: prefs.getString("library_snapshot_v2", null))
                ?.let {
                    JsonCodec.fromJson(LibrarySnapshot::class.java, it)
                }
        }.getOrNull() ?: snapshotProvider()
        // The account-scoped timestamp is used only when it is positive, because 0 means missing,
        // in which case the unscoped key is read instead.
        val localUpdatedAt = prefs.getLong("library_snapshot_updated_at_v2_" + NamespaceKeys.keySuffix(namespace, accountId), 0L)
            .takeIf { it > 0L } ?: prefs.getLong("library_snapshot_updated_at_v2", 0L)
        runCatching {
            saveLocalBackup()
            // NonCancellable lets the migration finish even if the caller is cancelled partway
            // through.
            val migrated = withContext(NonCancellable + IoDispatcher) { dataSource.migrateLegacy(local) }
            val currentUpdatedAt = withContext(IoDispatcher) { dataSource.latestUpdatedAt() }
            // Room keeps the newer copy unless the legacy data was just migrated
            if (!migrated && localUpdatedAt > currentUpdatedAt) {
                dataSource.saveLibrary(local, localUpdatedAt)
                AppLogger.d("database", "Istantanea compatibile pi\u00f9 recente riconciliata con Room")
            }
            // These keys are removed only after the database holds the data, so a failure above
            // skips this step and keeps them.
            prefs.edit()
                .remove("library_snapshot_v2_" + NamespaceKeys.keySuffix(namespace, accountId))
                .remove("library_snapshot_v2")
                .apply()
            val loaded = dataSource.loadLibrary()
            withContext(Dispatchers.Main.immediate) { persistLibrary(fallback, loaded, migrated) }
        }.onFailure {
            libraryLoaded = true
            AppLogger.d("database", "Inizializzazione database fallita; uso il salvataggio compatibile", it)
        }
}
