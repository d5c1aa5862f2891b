package app.library

import com.example.spotifyclone.network.DeltaEventDto
import kotlinx.coroutines.CoroutineScope

/** A library delta event as the sync endpoint sends it. */
typealias DeltaEvent = DeltaEventDto

/** Applies [events] to the local library through [DeltaEventProcessor]. */
suspend fun applyDeltaEvents(events: List<DeltaEvent>, scope: CoroutineScope, repository: AppRepository) =
    DeltaEventProcessor(events, scope, repository).process()
