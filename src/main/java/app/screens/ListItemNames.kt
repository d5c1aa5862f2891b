// The lazy-list key and content-type helpers under the names CallbackDispatcher's party list calls them by.
package app.screens

/** The item keys and content types by kind ([app.ui.screens2.ItemKeyProvider2]: 6 a participant's id, 7 "party_participant"). */
typealias ListItemSelector = app.ui.screens2.ItemKeyProvider2

/** A selector applied to the item at an index ([app.ui.screens2.ListItemLambda]: 20 and 21 the participants). */
typealias IndexedItemMapper = app.ui.screens2.ListItemLambda
