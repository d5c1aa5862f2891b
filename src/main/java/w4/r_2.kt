package w4

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composer
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Obfuscated merged helpers (R8 put several libraries' static functions in one class): SQLite
 * execSQL, foundation scrolling, the shadow modifier and material icons. The icon names follow the
 * call sites' labels ("Riproduci" play, "Impostazioni" settings, "Coda" queue, "Selezionato" check,
 * cast when not connected, "Elimina" delete).
 */
object r_2 {
    /** androidx.sqlite execSQL(connection, sql) */
    @JvmStatic fun o(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)

    /** Modifier.verticalScroll(state) */
    @JvmStatic fun M(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** rememberScrollState() with the caller's composer. */
    @JvmStatic fun F(composer: Composer): ScrollState = ScrollTrampoline.rememberScrollState(composer)

    /** Modifier.shadow(elevation, shape, clip, ambientColor, spotColor); mask bit 4 = clip default. */
    @JvmStatic fun K(modifier: Modifier, elevation: Float, shape: Shape?, ambientColor: Long, spotColor: Long, mask: Int): Modifier {
        val s = shape ?: RectangleShape
        val clip = if (mask and 4 != 0) elevation > 0f else false
        val ambient = if (mask and 8 != 0) DefaultShadowColor else Color(ambientColor.toULong())
        val spot = if (mask and 16 != 0) DefaultShadowColor else Color(spotColor.toULong())
        return modifier.shadow(elevation.dp, s, clip, ambient, spot)
    }

    @JvmStatic fun t(): ImageVector = Icons.Filled.PlayArrow
    @JvmStatic fun u(): ImageVector = Icons.AutoMirrored.Filled.QueueMusic
    @JvmStatic fun v(): ImageVector = Icons.Filled.Settings
    @JvmStatic fun s(): ImageVector = Icons.Filled.Cast
    @JvmStatic fun q(): ImageVector = Icons.Filled.Delete
    @JvmStatic fun r(): ImageVector = Icons.Filled.CheckCircle
    /**
     * LazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment,
     * flingBehavior, content), R8's order; a null state, alignment or fling behaviour takes the
     * default. [reverseLayout] and [overscroll] stand where the call sites leave a default (mask).
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun b(
        modifier: Modifier, state: LazyListState?, contentPadding: PaddingValues, verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?, reverseLayout: Boolean, overscroll: Any?,
        content: Function1<Any?, Unit>, composer: Composer, changed: Int, mask: Int,
    ) {
        val body: @Composable () -> Unit = {
            LazyColumn(
                modifier = modifier,
                state = state ?: rememberLazyListState(),
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment ?: Alignment.Start,
                flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(),
                content = content as LazyListScope.() -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
