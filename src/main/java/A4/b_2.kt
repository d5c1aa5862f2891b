package A4

/** WorkManager's "constraints not met" state (the flow of a constraint tracker filtered to it). */
typealias b_2 = androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet
