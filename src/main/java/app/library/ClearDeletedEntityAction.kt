package app.library

suspend fun clearDeletedEntityAction(repository: AppRepository, id: String) {
    // Removes the record that deleteEntityAction inserted for this id.
    repository.deletedEntityDao.deleteById(id)
}
