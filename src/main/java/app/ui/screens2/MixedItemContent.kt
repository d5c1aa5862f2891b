/*
 * Draws one row of a lazy list as either a public profile card or a track row, from a single class
 * with two public constructors. Each constructor packs its arguments into the same nine untyped
 * slots, and invoke branches on showsProfiles and casts each slot back to the type its constructor
 * stored there. Slot meanings therefore differ by branch: for profiles, firstValue to thirdValue
 * hold three id sets, while for tracks those slots hold the remove, click and secondary-click
 * callbacks. Each callback is bound to the row's item through remember, so the lambda stays the
 * same between recompositions.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.PublicProfileCard
import app.ui.components2.TrackItem
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.Track

// Item content shared by the public profile list and the track list; showsProfiles selects which row is drawn.
class MixedItemContent private constructor(
    private val showsProfiles: Boolean,
    private val items: List<Any>,
    private val primaryAction: Any?,
    private val secondaryAction: Any?,
    private val relatedValue: Any?,
    private val firstValue: Any?,
    private val secondValue: Any?,
    private val thirdValue: Any?,
    private val lastAction: Any?,
) {
    /**
     * Track slots: primaryAction is details, secondaryAction is add to playlist, relatedValue is
     * currentTrackId, firstValue is remove, secondValue is click, thirdValue is secondary click
     * and lastAction is long click; only the first three callbacks may be null.
     */
    constructor(
        tracks: List<Track>,
        currentTrackId: String?,
        onDetailsClick: ((Track) -> Unit)?,
        onAddToPlaylistClick: ((Track) -> Unit)?,
        onRemoveFromPlaylistClick: ((Track) -> Unit)?,
        onTrackClick: (Track) -> Unit,
        onTrackSecondaryClick: (Track) -> Unit,
        onTrackLongClick: (Track) -> Unit,
    ) : this(
        false,
        tracks,
        onDetailsClick,
        onAddToPlaylistClick,
        currentTrackId,
        onRemoveFromPlaylistClick,
        onTrackClick,
        onTrackSecondaryClick,
        onTrackLongClick,
    )

    /**
     * Profile slots: primaryAction is profile click, secondaryAction is third click, relatedValue
     * is relatedItems, firstValue to thirdValue are the following, follower and mutual id sets,
     * and lastAction is the profile action.
     */
    constructor(
        profiles: List<PublicUserProfile>,
        followingIds: Set<String>,
        followerIds: Set<String>,
        mutualIds: Set<String>,
        onProfileClick: (PublicUserProfile) -> Unit,
        relatedItems: List<Any?>,
        onProfileAction: (String, List<Any?>, PublicUserProfile) -> Unit,
        onProfileThirdClick: (PublicUserProfile) -> Unit,
    ) : this(
        true,
        profiles,
        onProfileClick,
        onProfileThirdClick,
        relatedItems,
        followingIds,
        followerIds,
        mutualIds,
        onProfileAction,
    )

    /**
     * These casts are unchecked and hold only because each slot is read under the same
     * showsProfiles value its constructor set; reordering a constructor's arguments without
     * matching changes here would break them at run time.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        if (showsProfiles) {
            val user = items[index] as PublicUserProfile
            // Each flag is a separate membership test on the user's id, so a user in both the
            // following and follower sets shows both flags, and mutual depends only on the third
            // set.
            val following = (firstValue as Set<*>).contains(user.id)
            val followedByUser = (secondValue as Set<*>).contains(user.id)
            val mutual = (thirdValue as Set<*>).contains(user.id)
            val onProfileClick = primaryAction as (PublicUserProfile) -> Unit
            val onSelectedPrimaryClick = remember(onProfileClick, user) {
                {
                    onProfileClick.invoke(user)
                }
            }
            val relatedItems = relatedValue as List<Any?>
            val onProfileAction = lastAction as (String, List<Any?>, PublicUserProfile) -> Unit
            // Also keyed on relatedItems, so a new list yields a new lambda; the action receives
            // the user id, the list and the user itself.
            val onSelectedSecondaryClick = remember(relatedItems, user, onProfileAction) {
                {
                    onProfileAction.invoke(user.id, relatedItems, user)
                }
            }
            val onProfileThirdClick = secondaryAction as (PublicUserProfile) -> Unit
            val onSelectedThirdClick = remember(onProfileThirdClick, user) {
                {
                    onProfileThirdClick.invoke(user)
                }
            }

            PublicProfileCard(
                user = user,
                isFollowing = following,
                isFollowedByUser = followedByUser,
                isMutual = mutual,
                onPrimaryClick = onSelectedPrimaryClick,
                onSecondaryClick = onSelectedSecondaryClick,
                onThirdClick = onSelectedThirdClick,
                null,
            )
        } else {
            val entry = items[index] as Track
            // A row is selected when its id equals currentTrackId, whether or not playback is
            // running.
            val selected = (relatedValue as String?) == entry.id
            val onDetailsClick = primaryAction as ((Track) -> Unit)?
            val detailsAction = if (onDetailsClick != null) {
                remember(onDetailsClick, entry) {
                    {
                        onDetailsClick.invoke(entry)
                    }
                }
            } else {
                null
            }
            val onAddToPlaylistClick = secondaryAction as ((Track) -> Unit)?
            val addToPlaylistAction = if (onAddToPlaylistClick != null) {
                remember(onAddToPlaylistClick, entry) {
                    {
                        onAddToPlaylistClick.invoke(entry)
                    }
                }
            } else {
                null
            }
            val onRemoveFromPlaylistClick = firstValue as ((Track) -> Unit)?
            val removeFromPlaylistAction = if (onRemoveFromPlaylistClick != null) {
                remember(onRemoveFromPlaylistClick, entry) {
                    {
                        onRemoveFromPlaylistClick.invoke(entry)
                    }
                }
            } else {
                null
            }
            val onTrackClick = secondValue as (Track) -> Unit
            val primaryTrackAction = remember(onTrackClick, entry) {
                {
                    onTrackClick.invoke(entry)
                }
            }
            val onTrackSecondaryClick = thirdValue as (Track) -> Unit
            val secondaryTrackAction = remember(onTrackSecondaryClick, entry) {
                {
                    onTrackSecondaryClick.invoke(entry)
                }
            }
            val onTrackLongClick = lastAction as (Track) -> Unit
            val longClickAction = remember(onTrackLongClick, entry) {
                {
                    onTrackLongClick.invoke(entry)
                }
            }

            TrackItem(
                track = entry,
                isSelected = selected,
                showSelectionBadge = true,
                onPrimaryClick = primaryTrackAction,
                onSecondaryClick = secondaryTrackAction,
                onLongClick = longClickAction,
                onDetailsClick = detailsAction,
                onAddToPlaylistClick = addToPlaylistAction,
                onRemoveFromPlaylistClick = removeFromPlaylistAction,
            )
        }
    }
}
