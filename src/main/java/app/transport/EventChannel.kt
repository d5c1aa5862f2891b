package app.transport

/** The backend and priority events are stored and sent under (datatransport). */
typealias EventChannel = com.google.android.datatransport.runtime.TransportContext
