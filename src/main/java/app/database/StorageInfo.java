package app.database;

/**
 * Which open-helper callback (configure, create, upgrade, downgrade, open) a StorageException
 * wraps the failure of; the holder keeps it without reading it.
 */
public enum StorageInfo {
}
