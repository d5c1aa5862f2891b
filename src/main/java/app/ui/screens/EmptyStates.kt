package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.common.EmptyStateMessage

/** An empty list's message as ContentLambdas2 names it: [EmptyStateMessage] without an action. */
object EmptyStates {
    @Composable
    fun EmptyState(title: String, description: String, icon: ImageVector) =
        EmptyStateMessage(title, description, null, icon, null, null, currentComposer, 0, 0)
}
