package app.ui.screens2

/**
 * PlaylistScreenContent's slots under the names the import, profile and queue holders
 * (ImportComposables, SettingsComposables, PlayerComposables) read them by; SearchComposables reads
 * the same class as PlaylistScreenContent (its searchLambdaN). The 30 slots are one merged class in
 * kind order: each holder file's lambdas sorted by name (lambda-1 < lambda-10 < lambda-2), files in
 * the order import (0-2), profile (3-4), queue (5-20), search (21-29), the order ComposeContentRenderer
 * keeps for the same files. Matched by: import's lambda-3 (ComposeContentRenderer 2) is the card
 * around lambda-2, ImportContent; the search's four recent-search remove icons, lambda-8 to 11
 * (RecentSearchItemContent's query/track/album/artist rows), are 29, SettingsItems' removeIcon, 21
 * and 22, all "Rimuovi"; the queue's text/icon pairs follow each other.
 */
object ItemLambdas {
    @JvmField val importB = PlaylistScreenContent.ImportContent
    @JvmField val importD = PlaylistScreenContent.LinkHintContent
    @JvmField val importE = PlaylistScreenContent.CancelContent
    @JvmField val settingsA = PlaylistScreenContent.BackContent
    @JvmField val settingsB = PlaylistScreenContent.ProfileContent
    @JvmField val playerA = PlaylistScreenContent.SelectionCancelContent
    @JvmField val playerJ = PlaylistScreenContent.PlayNowContent
    @JvmField val playerK = PlaylistScreenContent.PlayNextContent
    @JvmField val playerL = PlaylistScreenContent.PlayLastContent
    @JvmField val playerM = PlaylistScreenContent.RemoveFromQueueContent
    @JvmField val playerN = PlaylistScreenContent.QueueEntryContent
    @JvmField val playerO = PlaylistScreenContent.ClearQueueContent
    @JvmField val playerP = PlaylistScreenContent.TopContent
    @JvmField val playerQ = PlaylistScreenContent.BottomContent
    @JvmField val playerB = PlaylistScreenContent.CloseContent
    @JvmField val playerC = PlaylistScreenContent.EditContent
    @JvmField val playerD = PlaylistScreenContent.DeleteSweepContent
    @JvmField val playerF = PlaylistScreenContent.RemoveAllContent
    @JvmField val playerG = PlaylistScreenContent.DragContent
    @JvmField val playerH = PlaylistScreenContent.ShareContent
    @JvmField val playerI = PlaylistScreenContent.MoreOptionsContent
}
