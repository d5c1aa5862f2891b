/*
 * Builds two translucent radial-gradient brushes in a cached draw step, sizing them from the
 * drawing width, and registers GlowBehindDrawer to paint them behind the content. The position and
 * pulse States are passed on without being read here, so the draw step reads their values on each
 * frame.
 */
package app.ui.artist

import app.theme.AuroraPalette
import app.theme.copy
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class AlbumGlowDrawer(val pa: AuroraPalette, val sc: Color, val tx1: State<Float>, val ty1: State<Float>, val pulse: State<Float>, val tx2: State<Float>, val ty2: State<Float>) : Function1<CacheDrawScope, Any?> {
    override fun invoke(cacheDrawScope: CacheDrawScope): Any? {
        val fW = cacheDrawScope.size.width; val fH = cacheDrawScope.size.height
        // The radii depend only on width. A 400 px wide area gives r1 300 and r2 240.
        val r1 = fW * 0.75f
        val r2 = fW * 0.6f
        
        val px = pa
        // each glow fades from the palette colour to the outer colour
        val b1 = Brush.radialGradient(listOf(px.primary.copy(alpha = 0.35f), px.primary.copy(alpha = 0.12f), Color.Transparent), radius = r1)
        val b2 = Brush.radialGradient(listOf(px.secondary.copy(alpha = 0.22f), px.secondary.copy(alpha = 0.06f), Color.Transparent), radius = r2)
        
        return cacheDrawScope.onDrawBehind(GlowBehindDrawer(sc, fW, fH, tx1, ty1, pulse, b1, r1, tx2, ty2, b2, r2))
    }
}
