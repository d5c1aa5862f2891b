// TrackSwipeContent's name for the reorderable library's item scope (its drag handle's owner).
package reorder

typealias ReorderableItemScope = sh.calvin.reorderable.ReorderableCollectionItemScope
