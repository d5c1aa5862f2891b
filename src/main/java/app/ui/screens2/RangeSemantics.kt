/*
 * Exposes a seek bar's progress to accessibility services. It reports the current position within
 * zero to the total duration and, when enabled, accepts set-progress actions.
 */
package app.ui.screens2

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.setProgress

class RangeSemantics(
    private val currentValue: Float,
    private val totalDurationMs: Float,
    private val isEnabled: Boolean,
    private val onValueChange: (Float) -> Unit
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(sem: SemanticsPropertyReceiver) {
        sem.progressBarRangeInfo = ProgressBarRangeInfo(
            current = currentValue,
            range = 0f..totalDurationMs,
            steps = 0
        )
        
        if (isEnabled) {
            // Targets are clamped before reaching onValueChange, so a request for 1.5 times the
            // duration becomes the duration; returning true reports the action as handled.
            sem.setProgress(null) { target ->
                onValueChange(target.coerceIn(0f, totalDurationMs))
                true
            }
        }
    }
}
