// The name SettingsScreenContent gives the haptic feedback it hands the storage section (OfflineCacheSettingsContent's b1.a_2).
package app.storage

typealias StorageLauncher = b1.a_2
