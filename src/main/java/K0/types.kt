package K0

import A0.*

/** SnapshotStateList */
typealias s_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
