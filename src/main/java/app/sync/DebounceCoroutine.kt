/*
 * Waits 800 ms, then saves the snapshot and local backup and switches auto-backup off.
 */
package app.sync

import kotlinx.coroutines.delay

suspend fun LibraryStore.debounceSave() { delay(800L); saveSnapshot(); saveLocalBackup(); autoBackupEnabled = false }
