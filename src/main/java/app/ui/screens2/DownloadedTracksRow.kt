package app.ui.screens2

/**
 * LibraryListContent's downloaded-tracks item is TrackSectionItems under another name: the same
 * two forms, (tracks, onClick) for the grid's tile and (onClick, tracks, 1) for the list's card.
 */
typealias DownloadedTracksRow = TrackSectionItems
