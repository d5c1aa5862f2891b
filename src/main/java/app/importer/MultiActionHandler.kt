/*
 * Routes one Function1 callback to one of four behaviours picked by kind at construction. Kind 0
 * takes a nullable Bundle and returns a navigator with its saved back-stack state restored. Kind 1
 * takes a URL string and may start a view activity. Kind 2 hands a Boolean to
 * LoudnessController.setEnabled, and any other kind shows a toast when given true. Every branch
 * uses the same context, every branch except kind 0 returns Unit, and each cast of p1 assumes the
 * caller passes the type its kind expects.
 */
package app.importer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.example.spotifyclone.playback.LoudnessController
import java.util.Locale

/**
 * kind selects the branch in invoke: 0, 1, 2, or any other value for the toast branch.
 */
class MultiActionHandler(@JvmField val context: Context, @JvmField val kind: Int) : Function1<Any?, Any?> {

    // The first argument is not used; this form always builds the link-opening handler.
    constructor(owner: X.m_2, context: Context) : this(context, 1)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Builds a navigation controller and restores its saved state from the bundle.
                val bundle = p1 as Bundle?
                val navigator = Z7.a_2.n(context)
                if (bundle != null) {
                    // The class loader is set before any read below, so parcelled values in the
                    // bundle are unmarshalled with the loader taken from navigator.a.
                    bundle.classLoader = navigator.a.classLoader
                }
                val navContext = navigator.b
                if (bundle != null) {
                    // Each saved field is optional, and a missing key overwrites the field with
                    // null rather than keeping an earlier value.
                    navContext.d = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                        f6.c_2.x("android-support-nav:controller:navigatorState", bundle)
                    } else {
                        null
                    }
                    navContext.e = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                        (f6.c_2.y("android-support-nav:controller:backStack", bundle) as List<Bundle>).toTypedArray()
                    } else {
                        null
                    }
                    val backStackMap = navContext.m
                    // The map is cleared even when no back-stack-state keys exist, so a restore
                    // never mixes earlier saved stacks with new ones.
                    backStackMap.clear()
                    // Both keys must be present, because the two arrays are read as parallel lists
                    // that pair each destination id with the id at the same position.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") &&
                        bundle.containsKey("android-support-nav:controller:backStackIds")) {
                        val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: t4.a_2.E("android-support-nav:controller:backStackDestIds")
                        val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: t4.a_2.E("android-support-nav:controller:backStackIds")
                        var index = 0
                        for (destId in destIds) {
                            // ids must have at least as many entries as destIds, or the index read
                            // throws IndexOutOfBoundsException; an empty id is stored as null.
                            val id = ids[index++]
                            navContext.l.put(destId, if (id != "") id else null)
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val states = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: t4.a_2.E("android-support-nav:controller:backStackStates")
                        // Each listed id is looked up under its own suffixed key, and an id
                        // without a stored list is skipped, so it stays absent from backStackMap.
                        for (id in states) {
                            val key = "android-support-nav:controller:backStackStates:$id"
                            if (bundle.containsKey(key)) {
                                val bundles = f6.c_2.y("android-support-nav:controller:backStackStates:$id", bundle)
                                val holders = ArrayDeque<T3.k>(bundles.size)
                                // The inner bundles are wrapped and appended in order, so the
                                // deque keeps the saved stack order.
                                for (innerBundle in bundles) {
                                    holders.addLast(T3.k(innerBundle as Bundle))
                                }
                                backStackMap.put(id, holders)
                            }
                        }
                    }
                }
                if (bundle != null) {
                    // Reading the flag with both defaults tells a stored false apart from a
                    // missing key: false and then true means absent and gives null. Because null
                    // falls back to false below, navigator.e ends up as the stored value, or false
                    // when nothing was saved.
                    val isHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    val deepLinkHandled: Boolean? =
                        if (!isHandled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            isHandled
                        }
                    navigator.e = deepLinkHandled ?: false
                }
                navigator
            }
            1 -> {
                // Opens only http(s) links that carry a non-blank host.
                val url = p1 as String
                // runCatching turns a parse failure into null, so nothing is opened. The string is
                // trimmed first so surrounding whitespace does not reach the scheme.
                val uri = runCatching { Uri.parse(url.trim()) }.getOrNull()
                // Lowercasing with Locale.US does not depend on the device language, so a scheme
                // such as "HTTPS" still matches.
                val scheme = uri?.scheme?.lowercase(Locale.US)
                if (uri != null && (scheme == "https" || scheme == "http")) {
                    val host = uri.host
                    if (host != null && !host.isBlank()) {
                        // Any exception from startActivity, such as ActivityNotFoundException when
                        // no app handles the intent, is swallowed.
                        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
                    }
                }
                Unit
            }
            2 -> {
                // p1 must be a non-null Boolean, or the cast throws.
                LoudnessController.setEnabled(context, p1 as Boolean)
                Unit
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, including negative values, and false
                // shows nothing.
                if (p1 as Boolean) {
                    Toast.makeText(context, "Smart Cache audio liberata!", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
        }
    }
}
