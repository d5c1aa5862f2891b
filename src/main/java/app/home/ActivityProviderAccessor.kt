/*
 * Exposes one of three view-model provider sources of an activity as a no-argument function; the
 * constructor kind picks the source once, and each call reads the activity's current property.
 */
package app.home

import com.example.spotifyclone.MainActivity

/**
 * View model provider sources of [MainActivity].
 *
 * Kinds: 0 `activity::defaultViewModelProviderFactory`,
 * 1 `activity::viewModelStore`, else `activity::defaultViewModelCreationExtras`.
 */
class ActivityProviderAccessor(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Any {
    override operator fun invoke(): Any {
        // Any kind other than 0 or 1, negatives included, returns the creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
