package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.screens.runWith

// The avatar and badge composables in the form compiled callers call them: the caller's composer
// and its changed flags (ignored: the composable runs in full).

/** [avatarInitial] with the caller's composer. */
@JvmName("avatarInitialWith")
fun avatarInitial(name: String, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runWith(composer) { avatarInitial(name) }

/** [InitialsAvatar] with the caller's composer. */
@JvmName("initialsAvatarWith")
fun InitialsAvatar(name: String, modifier: Modifier, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runWith(composer) { InitialsAvatar(name, modifier) }

/** [ProBadge] with the caller's changed flags and composer. */
@JvmName("proBadgeWith")
fun ProBadge(@Suppress("UNUSED_PARAMETER") changed: Int, composer: Composer) =
    runWith(composer) { ProBadge() }
