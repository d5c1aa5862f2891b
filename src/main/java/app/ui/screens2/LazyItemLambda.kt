/*
 * Adapts one of many item callbacks to the index-taking function a lazy list calls, choosing how
 * to call it by kind. Each call looks up items[index], so an index outside the list throws, and
 * the callback must have the arity its kind expects or the cast throws ClassCastException. Some
 * kinds return the callback's result; others call it for its effect and return a fixed string
 * instead.
 */
package app.ui.screens2

/**
 * callback is stored untyped; kind alone decides whether it is cast to a one- or two-argument
 * function.
 */
internal class LazyItemLambda(
    private val callback: Function<*>,
    private val items: List<Any?>,
    private val kind: Int
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // For example, kind 0 with index 3 returns callback(3, items[3]); kind 1 with the same
        // index returns callback(items[3]).
        return when (kind) {
            0 -> {
                val position = index
                val item = items[index]
                (callback as Function2<Any?, Any?, Any?>).invoke(position, item)
            }
            1 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
            }
            // Kinds 2, 10, 15, 20 and 27 call the one-argument callback but discard its result and
            // return their own fixed string.
            2 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
                "library_filter_chip"
            }
            // Kinds 3 to 8, like 11 to 13, 16 to 18 and 21 to 25, pass the index and item and
            // return the callback's result unchanged.
            3 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            4 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            5 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            6 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            7 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            8 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            9 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
            }
            10 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
                "liked_track"
            }
            11 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            12 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            13 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            14 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
            }
            15 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
                "onboarding_selected_artist"
            }
            16 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            17 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            18 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            19 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
            }
            20 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
                "party_queue_item"
            }
            21 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            22 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            23 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            24 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            25 -> (callback as Function2<Int, Any?, Any?>).invoke(index, items[index])
            26 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
            }
            27 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
                "profile_playlist_card"
            }
            28 -> {
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
            }
            else -> {
                // Every kind not matched above, including negatives and values past 28, lands
                // here: it calls the one-argument callback and returns "profile_recent_track".
                val item = items[index]
                (callback as Function1<Any?, Any?>).invoke(item)
                "profile_recent_track"
            }
        }
    }
}
