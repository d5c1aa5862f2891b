package K8

/** Obfuscated sh.calvin.reorderable.ReorderableLazyListState. */
typealias M_2 = sh.calvin.reorderable.ReorderableLazyListState

/** Obfuscated sh.calvin.reorderable.ReorderableCollectionItemScope. */
typealias q_2 = sh.calvin.reorderable.ReorderableCollectionItemScope
