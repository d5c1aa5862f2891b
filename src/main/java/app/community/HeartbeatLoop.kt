package app.community

import app.auth.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Фоновый цикл периодических запросов к серверу, пока init.
 * Периодичность зависит от isActive: 10 секунд при активности, 60 секунд в состоянии покоя.
 * При отсутствии авторизации запросы не выполняются.
 */
internal suspend fun CoroutineScope.HeartbeatLoop(service: CommunityRepository) {
    // Both conditions are rechecked only after each delay, so the loop can run up to 60 seconds
    // after repoInit turns false.
    while (isActive && service.repoInit) {
        if (AuthRepository.accessTokenFlow.value != null) {
            service.loadPendingPartyInvites()
            service.loadFriendRequests()
        }
        // The interval is re-read every cycle.
        delay(if (service.isActive) 10_000L else 60_000L)
    }
}
