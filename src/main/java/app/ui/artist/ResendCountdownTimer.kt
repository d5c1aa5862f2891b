package app.ui.artist

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// Decrements the countdown by one after a second; relaunched on each change.
internal suspend fun resendCountdownTimer(
    countdownState: MutableIntState
) {
    // At zero nothing is scheduled, so the countdown stops there.
    if (countdownState.intValue > 0) {
        delay(1000L)
        countdownState.intValue = countdownState.intValue - 1
    }
}
