package app.ui.screens2

/**
 * ComposeContentRenderer's slots 0-9 under the names the import, profile and queue holders
 * (ImportComposables, SettingsComposables, PlayerComposables) read them by, in its kind order (each
 * file's lambdas sorted by name, files as in ItemLambdas): import's lambda-15 "Scegli file CSV o
 * TXT", 16 the loading box, 3 the card around lambda-2, 6 "Incolla", 7 "Annulla", 8 "Importa nella
 * Libreria", 9 "OPPURE TRAMITE FILE"; the profile's "Ascoltati di Recente" and its empty line; the
 * queue's "Coda vuota". Slots 10-26 are the search, settings and dialog files' (its own comment).
 */
object BodyLambdas {
    @JvmField val importO = ComposeContentRenderer.slot0
    @JvmField val importP = ComposeContentRenderer.slot1
    @JvmField val importC = ComposeContentRenderer.slot2
    @JvmField val importF = ComposeContentRenderer.slot3
    @JvmField val importG = ComposeContentRenderer.slot4
    @JvmField val importH = ComposeContentRenderer.slot5
    @JvmField val importI = ComposeContentRenderer.slot6
    @JvmField val settingsC = ComposeContentRenderer.slot7
    @JvmField val settingsD = ComposeContentRenderer.slot8
    @JvmField val playerE = ComposeContentRenderer.slot9
}
