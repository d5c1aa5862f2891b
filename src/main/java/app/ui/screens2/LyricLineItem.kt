/*
 * Renders one lyric line of a lazy list by index. The active line is bold, 20sp and in the accent
 * colour; earlier lines are white and later lines half-transparent white. Tapping any line asks
 * the view model to seek to that line's timestamp.
 */
package app.ui.screens2

import com.example.spotifyclone.model.LyricLine
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.MainViewModel

class LyricLineItem(
    private val lines: List<LyricLine>,
    private val activeIndex: Int,
    private val positionMs: Long,
    private val viewModel: MainViewModel
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // index must lie within lines, or the lookup throws.
        val line = lines[index]
        val isActive = index == activeIndex
        // The check uses actualTimestampMs: at positionMs 12000, a line at 10000 counts as past
        // and one at 15000 does not.
        val isPast = line.actualTimestampMs < positionMs

        Text(
            text = line.text,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    viewModel.seekTo(line.actualTimestampMs)
                }
                .padding(vertical = 4.dp),
            color = when {
                isActive -> tokenA
                isPast -> Color.White
                else -> white.copy(alpha = 0.5f)
            },
            style = MaterialTheme.typography.headlineSmall.copy(
                fontSize = if (isActive) 20.sp else 16.sp,
                fontWeight = if (isActive) FontWeight.Bold else FontWeight.Normal
            )
        )
    }
}

// The line colours invoke names: the current line's accent, white for the rest.
private val tokenA = Color(0xFFCCFF00)
private val white = Color.White
