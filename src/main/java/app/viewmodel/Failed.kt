package app.viewmodel

/** Failure state carrying an error message. */
data class Failed(val error: String)
