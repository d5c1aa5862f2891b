/*
 * Saves the snapshot and local backup at once, then switches auto-backup off.
 */
package app.sync

suspend fun LibraryStore.syncLoop() { saveSnapshot(); saveLocalBackup(); autoBackupEnabled = false }
