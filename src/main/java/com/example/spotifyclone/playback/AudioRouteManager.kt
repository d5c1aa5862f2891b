package com.example.spotifyclone.playback

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.bluetooth.BluetoothManager
import android.os.Build
import app.diagnostics.AppLogger
import app.util.CloseIcons
import icons.LibraryIcons
import com.example.spotifyclone.SonoraApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Gestore della topologia di Output Audio in tempo reale.
 */
object AudioRouteManager {

    /**
     * Starts as the built-in speaker so collectors have a value before init runs. The first
     * refreshRoute call replaces it.
     */
    private val _currentRoute = MutableStateFlow(
        AudioRouteInfo(
            displayName = "Altoparlante Smartphone",
            type = AudioRouteType.BUILTIN_SPEAKER,
            statusText = "Internal DAC",
            isHiRes = false,
            codecDetails = "SPEAKER"
        )
    )
    val routeFlow: StateFlow<AudioRouteInfo> = _currentRoute.asStateFlow()

    /** This object as the Java listeners (AudioDeviceListener, BluetoothA2dpListener) name it. */
    @JvmField val instance = this

    /**
     * These stay null until init sets them. refreshRoute does nothing while audioManager is null.
     */
    private var audioManager: AudioManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    @JvmField var a2dpProfile: BluetoothA2dp? = null
    private var appContext: Context? = null

    /**
     * Makes repeat init calls return early, so the device callback and the profile proxy are
     * registered only once.
     */
    private var initialized: Boolean = false

    /**
     * Rileva in tempo reale i nodi di uscita audio attraverso il callback
     * dell'AudioManager (USB Audio Class devices, wired headphones, Bluetooth).
     */
    private val deviceCallback = object : android.media.AudioDeviceCallback() {
        // Any added or removed output re-runs the full priority scan instead of looking at the
        // changed devices.
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
            refreshRoute()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
            refreshRoute()
        }
    }

    /**
     * Intercetta la connessione/disconnessione del proxy del profilo Bluetooth A2DP.
     */
    private val profileListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            if (profile == BluetoothProfile.A2DP) {
                // A proxy that is not a BluetoothA2dp leaves this null, so codec lookup falls back
                // to the generic A2DP label.
                a2dpProfile = proxy as? BluetoothA2dp
                refreshRoute()
            }
        }

        override fun onServiceDisconnected(profile: Int) {
            if (profile == BluetoothProfile.A2DP) {
                // Without the proxy, a Bluetooth output that is still listed shows the generic "BT
                // AUDIO" badge.
                a2dpProfile = null
                refreshRoute()
            }
        }
    }

    /**
     * Inizializza il collegamento in modalità thread-safe.
     */
    @Synchronized
    fun init(context: Context) {
        if (initialized) return
        // The application context is kept because this object lives for the whole process.
        val ctx = context.applicationContext
        this.appContext = ctx

        // 1. Registriamo il listener generale dei device
        audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // A null handler makes the device callbacks arrive on the main looper.
        audioManager?.registerAudioDeviceCallback(deviceCallback, null)

        // 2. Inizializziamo l'adapter Bluetooth e colleghiamo l'A2DP Profile proxy
        val btManager = ctx.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        // Falls back to the default adapter when the Bluetooth service is missing. Both can be
        // null on devices without Bluetooth.
        bluetoothAdapter = btManager?.adapter ?: BluetoothAdapter.getDefaultAdapter()

        try {
            if (bluetoothAdapter != null) {
                // From Android 12 (S) the proxy is requested only with BLUETOOTH_CONNECT granted.
                // Without it, a2dpProfile stays null. Older versions skip the check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    CloseIcons.checkPermission(ctx, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                ) {
                    bluetoothAdapter?.getProfileProxy(ctx, profileListener, BluetoothProfile.A2DP)
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    bluetoothAdapter?.getProfileProxy(ctx, profileListener, BluetoothProfile.A2DP)
                }
            }
        } catch (e: Throwable) {
            // Failures are only logged, so init still completes and USB, wired and speaker
            // detection keep working.
            AppLogger.log("route", "Impossibile collegare BluetoothA2dp proxy: ${e.message}", null)
        }

        initialized = true
        // Publishes the current route right away instead of waiting for a device change or the
        // proxy callback.
        refreshRoute()
    }

    /**
     * Interroga l'hardware audio di Android per definire il reale transport di uscita:
     * DAC USB, jack, Bluetooth o altoparlante integrato.
     */
    @JvmStatic
    fun refreshRoute() {
        val am = audioManager ?: return
        val outputs = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

        // 1. Ricerca DAC USB
        val usbDevice = outputs.find {
            // Scan order sets priority: USB, then wired, then Bluetooth, then speaker, and the
            // first match returns. A USB DAC plus a Bluetooth headset reports USB_DAC.
            it.type == AudioDeviceInfo.TYPE_USB_DEVICE || it.type == AudioDeviceInfo.TYPE_USB_HEADSET
        }
        if (usbDevice != null) {
            // Below Android P a fixed label is used. A blank product name is replaced by a generic
            // one.
            val rawName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) usbDevice.productName.toString() else "DAC USB"
            val cleanName = if (rawName.isBlank()) "USB DAC Esterno" else rawName
            _currentRoute.value = AudioRouteInfo(
                displayName = cleanName,
                type = AudioRouteType.USB_DAC,
                statusText = "USB Audio Direct (PCM 24/32-bit)",
                isHiRes = true,
                codecDetails = "USB DAC HI-RES"
            )
            return
        }

        // 2. Ricerca Cuffie Wired Analogiche (jack)
        val jackDevice = outputs.find {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
        }
        if (jackDevice != null) {
            _currentRoute.value = AudioRouteInfo(
                displayName = "Cuffie Analogiche (Jack 3.5mm)",
                type = AudioRouteType.WIRED_HEADPHONES,
                statusText = "Direct Analog Output",
                isHiRes = false,
                codecDetails = "WIRED"
            )
            return
        }

        // 3. Ricerca dispositivi Bluetooth attivi (A2DP / BLE headset)
        val btDevice = outputs.find {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it.type == AudioDeviceInfo.TYPE_BLE_HEADSET
        }
        if (btDevice != null) {
            // Risolviamo dinamicamente il codec attivo da Android 8+ attraverso l'introspezione SDK
            val resolvedCodec = resolveActiveBluetoothCodec(a2dpProfile)
            
            val rawName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) btDevice.productName.toString() else "Cuffie Bluetooth"
            val cleanName = if (rawName.isBlank()) "Dispositivo Bluetooth" else rawName
            
            // isHiRes comes from the codec lookup, so it is true only for the two codec cases
            // flagged hi-res there.
            _currentRoute.value = AudioRouteInfo(
                displayName = cleanName,
                type = AudioRouteType.BLUETOOTH,
                statusText = resolvedCodec.label,
                isHiRes = resolvedCodec.isHiRes,
                codecDetails = resolvedCodec.badge
            )
            return
        }

        // 4. Fallback su Altoparlante integrato
        _currentRoute.value = AudioRouteInfo(
            displayName = "Altoparlante Smartphone",
            type = AudioRouteType.BUILTIN_SPEAKER,
            statusText = "Standard Speaker Output",
            isHiRes = false,
            codecDetails = "SPEAKER"
        )
    }

    /**
     * Data class servente per incapsulare codec, status e badging audio.
     */
    private data class CodecInfo(
        val label: String,
        val badge: String,
        val isHiRes: Boolean
    )

    /**
     * Interroga dinamicamente i codec di trasmissione utilizzati dal sistema Android 8+ via riflessione.
     */
    private fun resolveActiveBluetoothCodec(proxy: BluetoothA2dp?): CodecInfo {
        /**
         * Without a proxy the codec cannot be read. The "BT AUDIO" badge here differs from the
         * "BLUETOOTH" badge used by the permission and error fallbacks.
         */
        if (proxy == null) return CodecInfo("Bluetooth A2DP", "BT AUDIO", false)
        
        // Recuperiamo il context per verificare i permessi
        val ctx = appContext ?: (runCatching { LibraryIcons.currentApp() }.getOrNull() as? SonoraApp) ?: return CodecInfo("Bluetooth A2DP", "BT AUDIO", false)

        // Verifica del permesso BLUETOOTH_CONNECT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permCheck = CloseIcons.checkPermission(ctx, android.Manifest.permission.BLUETOOTH_CONNECT)
            // On Android 12+ without BLUETOOTH_CONNECT this returns before touching the proxy.
            if (permCheck != PackageManager.PERMISSION_GRANTED) {
                return CodecInfo("Bluetooth A2DP", "BLUETOOTH", false)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Leggiamo il codec attivo del primo dispositivo connesso via reflection
                val devices = proxy.connectedDevices
                if (!devices.isNullOrEmpty()) {
                    // Only the first connected device is read. With several connected sinks, the
                    // codec shown may not match the active output.
                    val device = devices[0]
                    // Methods are matched by name alone through reflection. If one is missing, the
                    // chain yields null and ends at the final generic return.
                    val codecStatusMethod = proxy.javaClass.methods.firstOrNull { it.name == "getCodecStatus" }
                    val status = codecStatusMethod?.invoke(proxy, device)
                    val codecConfig = status?.javaClass?.methods?.firstOrNull { it.name == "getCodecConfig" }?.invoke(status)
                    // A missing or non-numeric codec type stays null and falls through to the
                    // generic label.
                    val codecType = (codecConfig?.javaClass?.methods?.firstOrNull { it.name == "getCodecType" }?.invoke(codecConfig) as? Number)?.toInt()

                    if (codecType != null) {
                        return when (codecType) {
                            4 -> CodecInfo("Sony LDAC (fino a 990 kbps • 24-bit/96kHz)", "LDAC HI-RES", true) // SOURCE_CODEC_TYPE_LDAC
                            3 -> CodecInfo("Qualcomm aptX HD (576 kbps • 24-bit/48kHz)", "aptX HD", true)     // SOURCE_CODEC_TYPE_APTX_HD
                            2 -> CodecInfo("Qualcomm aptX (352 kbps)", "aptX", false)                          // SOURCE_CODEC_TYPE_APTX
                            1 -> CodecInfo("AAC HD (fino a 320 kbps)", "AAC BT", false)                        // SOURCE_CODEC_TYPE_AAC
                            0 -> CodecInfo("SBC Standard (328 kbps)", "SBC", false)                           // SOURCE_CODEC_TYPE_SBC
                            else -> CodecInfo("Bluetooth Hi-Fi Stream", "BT AUDIO", false)
                        }
                    }
                }
            } catch (e: SecurityException) {
                // This catch must stay before the Exception catch, because SecurityException is a
                // subclass and would be caught there instead.
                AppLogger.log("route", "Permesso BLUETOOTH_CONNECT non concesso per leggere codec status", e)
            } catch (e: Exception) {
                AppLogger.log("route", "Errore risoluzione codec bluetooth", e)
            }
        }
        /**
         * Reached below Android O, with no connected device, when a reflected method is missing,
         * or after a caught error.
         */
        return CodecInfo("Bluetooth A2DP", "BLUETOOTH", false)
    }
}
