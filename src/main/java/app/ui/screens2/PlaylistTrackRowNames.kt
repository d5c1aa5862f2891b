package app.ui.screens2

// PlaylistTrackRow's names for classes built under other names: its click lambdas are TrackIdAction
// (kind 1: the id to the first callback, else the second) and app.ui.TrackCallbackAction (the track to
// the callback); its ReorderableItem content, in the same eighteen-argument order, is TrackReorderItem.
typealias TrackActionLambda = TrackIdAction
typealias CallbackLambda = app.ui.TrackCallbackAction
typealias PlaylistTrackRowContent = TrackReorderItem
