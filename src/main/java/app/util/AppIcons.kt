package app.util

/** The DAOs' name for the insert statement adapter of each entity table (selected by number). */
internal typealias AppIcons = app.library.EntityInsertAdapter
