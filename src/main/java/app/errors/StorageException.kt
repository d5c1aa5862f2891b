package app.errors

/** The offline store's keys could not be read or made (the store fails closed). */
class StorageException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
