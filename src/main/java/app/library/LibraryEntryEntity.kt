/*
 * A plain data class whose equality, hashCode and copy come from its five fields.
 */
package app.library

data class LibraryEntryEntity(
    val category: String,
    val itemId: String,
    val position: Int,
    val payload: String,
    val updatedAt: Long,
)
