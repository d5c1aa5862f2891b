// The lazy list item names this package gives the shared ones in app.ui.artist.
package app.ui.lazy

/** The index form of a list's key or content-type lambda (app.ui.artist.LazyListItemContent). */
typealias LazyListItemContent = app.ui.artist.LazyListItemContent
