package sonora.launcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Reads and drives what a window shows, as a person would: Compose semantics nodes (texts,
 *  content descriptions, clicks, text fields, scrolling) and plain Android views. */
object Screen {
    /** [root]'s window and those shown over it (dialogs, popups), from the window manager's list. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(root: View): List<View> = listOf(root) + runCatching {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        views.filter { it !== root && it.isAttachedToWindow && it.isShown }
    }.getOrDefault(emptyList())

    private fun composeRoots(root: View): List<ViewRootForTest> = windows(root).flatMap { collect(it) }

    private fun collect(view: View, out: MutableList<ViewRootForTest> = mutableListOf()): List<ViewRootForTest> {
        if (view is ViewRootForTest) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
        return out
    }

    fun views(view: View, out: MutableList<View> = mutableListOf()): List<View> {
        out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /** Lays out what changed since the last frame (a device does it when it draws; nothing draws here). */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun layout(root: View) = composeRoots(root).forEach { it.measureAndLayoutForTest() }

    /** Lets [ms] of real time pass, running the main looper's due tasks and laying out [root] as frames pass. */
    fun settle(root: View, ms: Long) {
        val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
        val end = System.currentTimeMillis() + ms
        var last = System.currentTimeMillis()
        do {
            // The tasks due as the real time since the last step passes on the looper's clock: each
            // frame asked for moves that clock on by itself, so idling until nothing is due never ends
            // while an animation runs, and the clock would race ahead of the real time playback keeps.
            val now = System.currentTimeMillis()
            val until = android.os.SystemClock.uptimeMillis() + (now - last).coerceIn(20, 200)
            last = now
            var tasks = 0
            while (tasks++ < 200 && android.os.SystemClock.uptimeMillis() <= until) {
                val next = looper.nextScheduledTaskTime.toMillis()
                if (looper.isIdle && (next == 0L || next > until)) break
                looper.runOneTask()
            }
            if (android.os.SystemClock.uptimeMillis() < until) org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(until - android.os.SystemClock.uptimeMillis()))
            layout(root)
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Draws [root]'s windows as a device draws a frame (nothing draws here by itself), so what a
     *  draw records (a graphics layer an app captures) is there. */
    fun draw(root: View) = windows(root).forEach { w ->
        val frame = android.graphics.RenderNode("frame").apply { setPosition(0, 0, w.width, w.height) }
        runCatching { w.draw(frame.beginRecording()) }
        frame.endRecording()
    }

    /** Runs frames until a text containing [text] shows (true) or [ms] pass (false). */
    fun waitFor(root: View, text: String, ms: Long = 20_000): Boolean = until(root, ms) { texts(root).any { text in it } }

    /** Runs frames until [done] holds (true) or [ms] pass (false). */
    fun until(root: View, ms: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            if (System.currentTimeMillis() >= end) return false
            settle(root, 100)
        }
        return true
    }

    /** Fails unless a text containing [text] (equal to it when [exact]) shows within 20 s and, when [tap], takes a tap; then lets [after] ms pass. */
    fun see(root: View, text: String, tap: Boolean = false, after: Long = 300, exact: Boolean = false) {
        val shown = until(root, 20_000) { texts(root).any { if (exact) it == text else text in it } } && (!tap || tap(root, text))
        org.junit.Assert.assertTrue("$text not in ${texts(root)}", shown)
        settle(root, after)
    }

    /** Runs the tap action of [n]. */
    fun click(n: SemanticsNode) = n.config[SemanticsActions.OnClick].action?.invoke()

    fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        composeRoots(root).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** Texts a node shows: its text, its field's text and its content description. */
    fun labels(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(root: View): List<String> =
        nodes(root).flatMap(::labels) + views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** One line per node that shows something or takes a tap or text, with its bounds. */
    fun dump(root: View): String {
        val lines = nodes(root).mapNotNull { n ->
            val l = labels(n)
            val click = SemanticsActions.OnClick in n.config
            val field = SemanticsActions.SetText in n.config
            // An icon button with no label still shows, as "" [button] with its bounds (tap @X,Y).
            if (l.isEmpty() && !field && !(click && texts(n).isEmpty())) return@mapNotNull null
            val b = n.boundsInRoot
            val kind = if (field) " [field]" else if (click) " [button]" else ""
            "  \"${l.joinToString(" | ")}\"$kind @ (${b.left.toInt()},${b.top.toInt()})-(${b.right.toInt()},${b.bottom.toInt()})"
        } + views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map {
            val p = IntArray(2).also(it::getLocationInWindow)
            "  \"${it.text}\"${if (it.isClickable) " [button]" else ""} @ (${p[0]},${p[1]})-(${p[0] + it.width},${p[1] + it.height})"
        }
        return lines.joinToString("\n").ifEmpty { "  (nothing with text on screen)" }
    }

    /** What [n] and the nodes within it show. */
    fun texts(n: SemanticsNode): List<String> = labels(n) + n.children.flatMap(::texts)

    private fun find(root: View, text: String, ok: (SemanticsNode) -> Boolean): SemanticsNode? {
        val candidates = nodes(root).filter(ok)
        fun within(n: SemanticsNode): List<String> = texts(n)
        return candidates.firstOrNull { text in labels(it) } ?: candidates.firstOrNull { n -> within(n).any { it == text } }
            ?: candidates.firstOrNull { n -> within(n).any { it.contains(text, ignoreCase = true) } }
    }

    /** A control a person can tap: it takes a click and is not disabled. */
    private fun enabled(n: SemanticsNode) = SemanticsActions.OnClick in n.config && SemanticsProperties.Disabled !in n.config

    /** Taps the clickable node (or view) that shows [text]; "TEXT#N" taps the N-th node showing exactly TEXT; "@X,Y" the control at that point. */
    fun tap(root: View, text: String): Boolean {
        Regex("@(\\d+),(\\d+)").matchEntire(text)?.let { m ->
            val (x, y) = m.destructured.toList().map { it.toFloat() }
            val node = nodes(root).lastOrNull { enabled(it) && it.boundsInRoot.contains(androidx.compose.ui.geometry.Offset(x, y)) } ?: return false
            node.config[SemanticsActions.OnClick].action?.invoke(); return true
        }
        Regex("(.+)#(\\d+)").matchEntire(text)?.let { m ->
            val (label, n) = m.destructured
            val hits = nodes(root).filter { enabled(it) && label in texts(it) }
            val node = hits.getOrNull(n.toInt() - 1) ?: return false
            node.config[SemanticsActions.OnClick].action?.invoke(); return true
        }
        find(root, text, ::enabled)?.let {
            it.config[SemanticsActions.OnClick].action?.invoke(); return true
        }
        val v = views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(text, true) }
        var p: View? = v
        while (p != null && !p.isClickable) p = p.parent as? View
        return p?.performClick() ?: false
    }

    /** Types [value] into the text field labelled [label]. */
    fun type(root: View, label: String, value: String): Boolean {
        val node = find(root, label) { SemanticsActions.SetText in it.config } ?: return false
        return node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value)) ?: false
    }

    /** Scrolls the first scrollable container a step; true while it moved. */
    fun scrollStep(root: View): Boolean {
        val node = nodes(root).firstOrNull { SemanticsActions.ScrollBy in it.config } ?: return false
        return node.config[SemanticsActions.ScrollBy].action?.invoke(0f, node.size.height / 2f) ?: false
    }
}
