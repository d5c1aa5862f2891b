package f4

import androidx.room.migration.Migration

/**
 * Obfuscated name of androidx.room.migration.Migration; a class (not a typealias) because Java
 * declares arrays of it.
 */
abstract class a_2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion)
