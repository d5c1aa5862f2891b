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

/**
 * The party invite avatar's loading (variant 0) and error (variant 1) content, a (scope, state)
 * composable of the image: [SenderAvatarContent], the initial of the sender.
 */
class PartyInviteAvatarLambda(@JvmField val notification: PartyInviteNotification, @JvmField val variant: Int) :
    Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, state: Any?, composer: Any?, changed: Any?) =
        app.ui.screens.runWith(composer as androidx.compose.runtime.Composer) { SenderAvatarContent(notification).Content() }
}
