package app.ui.artist

import androidx.compose.runtime.Composable
import app.ui.components.avatarInitial
import com.example.spotifyclone.model.PartyInviteNotification

private class SenderAvatarContent(
    val notification: PartyInviteNotification,
) {
    @Composable
    fun Content() {
        // The avatar shows an initial taken from effectiveSenderName.
        avatarInitial(
            name      = notification.effectiveSenderName,
        )
    }
}
