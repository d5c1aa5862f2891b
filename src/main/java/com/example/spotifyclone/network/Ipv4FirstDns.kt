package com.example.spotifyclone.network

import okhttp3.Dns

import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Lookup DNS que devuelve las direcciones IPv4 PRIMERO y las IPv6 después.
 */
object Ipv4FirstDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> = try {
        // sortedBy is stable, so each address family keeps the resolver's original order.
        InetAddress.getAllByName(hostname).toList()
            .sortedBy { if (it is Inet4Address) 0 else 1 }
    } catch (e: NullPointerException) {
        // Algunos sistemas lanzan NPE al resolver; se convierte en UnknownHostException.
        val ex = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
        // Keeps the NPE as the cause.
        ex.initCause(e); throw ex
    }
}
