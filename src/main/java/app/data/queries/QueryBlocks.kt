package app.data.queries

/** The DAOs' name for the numbered query blocks of DatabaseActions. */
typealias QueryBlocks = DatabaseActions

/** Binds a list of ids to an IN (...) statement and runs it. */
typealias StatementBlocks = BindAndExecuteCallable

/** The update statement adapter of each entity table (selected by number). */
typealias EntityBinders = EntityUpdater
