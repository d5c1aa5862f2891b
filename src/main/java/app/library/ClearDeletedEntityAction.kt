package app.library

suspend fun clearDeletedEntityAction(repository: AppRepository, id: String) {
    // Removes the record that deleteEntityAction inserted for this id.
    repository.deletedEntityDao.deleteById(id)
}

/** [clearDeletedEntityAction] as the action object the sync code builds and invokes. */
class ClearDeletedEntityAction(private val repository: AppRepository, private val id: String) {
    suspend operator fun invoke() = clearDeletedEntityAction(repository, id)
}
