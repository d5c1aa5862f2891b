package sonora.launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sonora.stubs.StandIns
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start: boots the app from its manifest under Robolectric (the Application, then the
 * LAUNCHER activity) and takes typed commands on standard input:
 * screen | tap TEXT[#N] | tap @X,Y | type LABEL TEXT | scroll TEXT | pick FILE | browse LINK | back | wait MS | shot FILE.png | quit.
 * Not a test (mvn test skips it); ./run-app starts it, with the stand-in servers (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class, FileMediaMetadataRetriever::class])
class Launcher {
    @Test
    fun run() {
        // The device's key store has a stand-in here (stubs/); the app is built after it is there.
        sonora.stubs.AndroidKeyStoreStandIn.install()
        // A device's fingerprint: on Robolectric's own, Compose snapshots a graphics layer in software,
        // which cannot draw its RenderNode layers (the lyrics card the app shares as an image).
        org.robolectric.shadows.ShadowBuild.setFingerprint("sonora/launcher")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        hostDevice(app)
        println("application: ${app.javaClass.name} (${app.packageName})")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no LAUNCHER activity")
        val activity = try {
            start(launch)
        } catch (e: ClassNotFoundException) {
            throw AssertionError("the LAUNCHER activity ${launch.component?.className} is not in the build yet (README, left-out files)", e)
        }
        root = activity.window.decorView
        settle(500)
        println("== ${activity.javaClass.simpleName}\n" + Screen.dump(activity.window.decorView))
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> "); System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val cmd = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "")
            try {
                when (cmd) {
                    "quit" -> break
                    "screen" -> println(Screen.dump(root))
                    "tap" -> println(if (Screen.draw(root).let { Screen.tap(root, arg) }) "tapped \"$arg\"" else "nothing to tap shows \"$arg\"")
                    "type" -> {
                        val (label, text) = split(arg)
                        println(if (Screen.type(root, label, text)) "typed into \"$label\"" else "no field \"$label\"")
                    }
                    "scroll" -> {
                        var steps = 0
                        while (arg !in Screen.texts(root).joinToString("\n") && steps < 30 && Screen.scrollStep(root)) { settle(100); steps++ }
                        // Then the rows that scroll sideways (a list that scrolls down takes no sideways step).
                        while (arg !in Screen.texts(root).joinToString("\n") && steps++ < 40) {
                            Screen.nodes(root).filter { androidx.compose.ui.semantics.SemanticsActions.ScrollBy in it.config }
                                .forEach { it.config[androidx.compose.ui.semantics.SemanticsActions.ScrollBy].action?.invoke(it.size.width / 2f, 0f) }
                            settle(100)
                        }
                        println(if (arg in Screen.texts(root).joinToString("\n")) "\"$arg\" is on screen" else "\"$arg\" not found")
                    }
                    "pick" -> println(if (pick(activity, File(arg))) "picked \"$arg\"" else "no picker open")
                    "browse" -> println(browse(activity, arg))
                    "back" -> (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                    "wait" -> settle(arg.toLongOrNull() ?: 1000)
                    "shot" -> shot(activity, arg.ifEmpty { "screen.png" })
                    else -> println("commands: screen | tap TEXT[#N] | tap @X,Y | type LABEL TEXT | scroll TEXT | pick FILE | browse LINK | back | wait MS | shot FILE.png | quit")
                }
            } catch (e: Throwable) {
                println("error: $e"); e.printStackTrace(System.out)
            }
            if (cmd != "wait") settle(300)
        }
        activity.finish()
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** "LABEL TEXT": a quoted label may hold spaces. */
    private fun split(arg: String): Pair<String, String> =
        if (arg.startsWith("\"")) arg.drop(1).substringBefore('"') to arg.drop(1).substringAfter('"').trim()
        else arg.substringBefore(' ') to arg.substringAfter(' ', "")

    private fun settle(ms: Long) = Screen.settle(root, ms)

    /** The activity's window. */
    private lateinit var root: android.view.View

    private fun shot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(name).absoluteFile.also { it.parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    companion object {
        /** The system's document picker: the picker last started for a result gets [file], as a document. */
        @JvmStatic
        fun pick(activity: Activity, file: File): Boolean {
            val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .lastOrNull { it.intent.action == Intent.ACTION_OPEN_DOCUMENT || it.intent.action == Intent.ACTION_GET_CONTENT } ?: return false
            Robolectric.setupContentProvider(PickedDocuments::class.java, PickedDocuments.AUTHORITY)
            val uri = PickedDocuments.uri(file.absoluteFile)
            shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
            return true
        }

        /**
         * The device's part: its default network has internet access (Robolectric's has none), a DLNA
         * renderer answers on it, a bind to the app's media session services reaches the service, created
         * as the system would create it (Robolectric's bindService hands back no binder otherwise), and
         * the manifest's androidx.startup provider starts with the process (its initializers set up
         * WorkManager). The audio output plays at the pace of the host's clock ([PacedAudioTrack], in the @Config).
         */
        @JvmStatic
        fun hostDevice(app: android.app.Application) {
            // A device names the app's process after its package (WorkManager runs work only there).
            app.applicationInfo.processName = app.applicationInfo.processName ?: app.packageName
            for (p in app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers.orEmpty()) {
                @Suppress("UNCHECKED_CAST")
                if (p.name == "androidx.startup.InitializationProvider") Robolectric.setupContentProvider(Class.forName(p.name) as Class<android.content.ContentProvider>, p.authority)
            }
            val cm = app.getSystemService(android.net.ConnectivityManager::class.java)!!
            val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            // A DLNA renderer on the device's network (the UPnPCast stand-in's), and the user's grant to look for it.
            if (System.getProperty("upnpcast.renderers") == null) System.setProperty("upnpcast.renderers", "salotto-tv|Salotto TV|127.0.0.1|true")
            shadowOf(app).grantPermissions(android.Manifest.permission.NEARBY_WIFI_DEVICES, android.Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()).unbindableActions.remove(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)
            val bind = Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE).setPackage(app.packageName)
            for (info in app.packageManager.queryIntentServices(Intent(androidx.media3.session.MediaLibraryService.SERVICE_INTERFACE).setPackage(app.packageName), 0)) {
                val component = android.content.ComponentName(app.packageName, info.serviceInfo.name)
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(info.serviceInfo.name) as Class<android.app.Service>
                val service = Robolectric.buildService(cls, Intent(bind).setComponent(component)).create().get()
                shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent(bind).setComponent(component)))
            }
        }

        /**
         * The device's browser: opens the page the app last sent the user to (a VIEW intent) and
         * follows its link showing [link]; a redirect to the app's own scheme comes back to the
         * activity as the system delivers a link (onNewIntent).
         */
        @JvmStatic
        fun browse(activity: Activity, link: String): String {
            val sent = generateSequence { shadowOf(activity.application).nextStartedActivity }
                .lastOrNull { it.action == Intent.ACTION_VIEW && it.data?.scheme in setOf("http", "https") } ?: return "no page open"
            val page = sent.data.toString().toHttpUrl()
            val client = okhttp3.OkHttpClient.Builder().followRedirects(false).build()
            val html = client.newCall(okhttp3.Request.Builder().url(page).build()).execute().use { it.body!!.string() }
            val href = Regex("<a[^>]*href=\"([^\"]+)\"[^>]*>\\s*${Regex.escape(link)}\\s*</a>").find(html)?.groupValues?.get(1)
                ?: return "no link \"$link\" on $page"
            val target = page.resolve(href.replace("&amp;", "&"))!!
            val location = client.newCall(okhttp3.Request.Builder().url(target).build()).execute().use { it.header("Location") }
                ?: return "no redirect from $target"
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
                .callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(location)))
            return "followed \"$link\" to $location"
        }

        /** Starts the stand-in servers (stubs/server) and points the app's base-URL settings at them,
         *  unless sonora.backend.url is already set (e.g. to a ./run-stubs started apart). */
        fun startStandIns() {
            if (System.getProperty("sonora.backend.url") != null) return
            val s = StandIns.start(loginCodes = System.getProperty("stubs.loginCodes") == "true")
            mapOf(
                "sonora.backend.url" to s.backend, "sonora.deezer.url" to s.deezer, "sonora.itunes.url" to s.itunes,
                "sonora.piped.url" to s.piped, "sonora.invidious.url" to s.invidious, "sonora.audius.url" to s.audius,
                "sonora.spotify.accounts.url" to s.spotifyAccounts, "sonora.spotify.api.url" to s.spotifyApi, "sonora.cdn.url" to s.cdn,
            ).forEach { (k, v) -> System.setProperty(k, v) }
            println("stand-ins: " + s.urls().entries.joinToString { "${it.key} ${it.value}" })
        }

        @JvmStatic
        fun main(args: Array<String>) {
            startStandIns()
            val result = JUnitCore.runClasses(Launcher::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
