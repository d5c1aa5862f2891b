/*
 * Renders one row for a user profile: a circular avatar, the display name with an optional pro
 * badge, the handle, and a trailing action chosen from the loading, own-profile and follow flags.
 * The caller owns all state; this function only reads it and forwards taps to onFollow or
 * onUnfollow. A follow change therefore shows only after the caller passes new flags.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.InitialsAvatar
import app.ui.components.ProBadge
import app.library.compose.AsyncImage
import coil.request.ImageRequest
import com.example.spotifyclone.model.PublicUserProfile

@Composable
fun ProfileHeader(
    isLoading: Boolean,
    isOwnProfile: Boolean,
    isFollowing: Boolean,
    onUnfollow: () -> Unit,
    onFollow: () -> Unit,
    profile: PublicUserProfile,
    avatarUrl: String,
) {
    val colors = app.ui.screens.AuraColors
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip makes both the fallback initials and the loaded image circular at 46 dp.
        Box(
            modifier = Modifier.size(46.dp).clip(CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Initials are drawn first and the image is stacked on top, so the initials show
            // wherever the image has not drawn.
            InitialsAvatar(
                name = profile.effectiveDisplayName,
                modifier = Modifier.fillMaxSize(),
            )
            // A blank url skips the request entirely and leaves only the initials, for example
            // when avatarUrl is empty or whitespace only.
            if (avatarUrl.isNotBlank()) {
                // The request decodes at a fixed 92 by 92 pixels and crossfades in; Crop fills the
                // circle without distorting non-square images.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(avatarUrl)
                        .crossfade(true)
                        .size(92, 92)
                        .build(),
                    contentDescription = profile.effectiveDisplayName,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the name column all width left after the avatar and the action, so long
        // names ellipsize instead of pushing the button off the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = profile.effectiveDisplayName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = colors.highlight,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                // The badge and its 6 dp gap are emitted only for pro profiles.
                if (profile.isPro) {
                    Spacer(Modifier.width(6.dp))
                    ProBadge()
                }
            }
            // The handle is prefixed with @, so username jo shows as @jo.
            Text(
                text = "@${profile.username}",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = colors.outline,
                ),
            )
        }
        Spacer(Modifier.width(8.dp))
        // Branches are checked in order, so loading wins over everything: with isLoading and
        // isFollowing both true, the spinner shows and no button can be tapped.
        when {
            isLoading -> Surface(
                shape = RoundedCornerShape(12.dp),
                color = Color(0xFF222524),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(8.dp).size(18.dp),
                    strokeWidth = 2.dp,
                )
            }
            // Your own profile shows a static label instead of a button, so there is no way to
            // follow oneself from here.
            isOwnProfile -> Surface(
                shape = RoundedCornerShape(12.dp),
                color = Color(0xFF222524),
            ) {
                Text(
                    text = "You",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                )
            }
            // When following, the primary-colored button reads Following and a tap calls
            // onUnfollow.
            isFollowing -> Button(
                onClick = onUnfollow,
                modifier = Modifier.height(34.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.primary,
                    contentColor = Color.Black,
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
            ) {
                Text(text = "Following")
            }
            else -> Button(
                onClick = onFollow,
                modifier = Modifier.height(34.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF2A2C2B),
                    contentColor = colors.highlight,
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
            ) {
                Text(text = "Follow")
            }
        }
    }
}
