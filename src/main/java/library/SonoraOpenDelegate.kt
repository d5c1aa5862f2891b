package library

/** The schema delegate lives in package database; SonoraDatabase_Impl names it from here. */
typealias SonoraOpenDelegate = database.SonoraOpenDelegate
