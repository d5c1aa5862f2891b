package app.ui.screens2

/** ItemKeyProvider under the name PartyListContent gives it: its case 17 adds the daily mixes' three skeleton items. */
typealias StatelessLambda = ItemKeyProvider
