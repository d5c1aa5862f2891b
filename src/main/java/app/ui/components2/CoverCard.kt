package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** [PlayerScreens.CoverCard] for Kotlin callers: a cover tile with its caption. */
@Composable
fun CoverCard(title: String?, coverUrl: String?, onClick: (() -> Unit)?) {
    PlayerScreens.CoverCard(title, coverUrl, onClick, currentComposer, 0)
}
