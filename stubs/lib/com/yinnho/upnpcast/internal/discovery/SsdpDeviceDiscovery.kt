/*
 * Stand-in for UPnPCast's SSDP discovery (com.yinnho.upnpcast, not served by Maven Central): only the
 * thread factory the app calls.
 */
package com.yinnho.upnpcast.internal.discovery

object SsdpDeviceDiscovery {
    /** The daemon thread discovery work runs on. */
    @JvmStatic fun c(runnable: Runnable): Thread = Thread(runnable, "upnpcast-ssdp").apply { isDaemon = true }
}
