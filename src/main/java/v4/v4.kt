package v4

// Obfuscated androidx.work names.
typealias i_2 = androidx.work.Data
typealias k = androidx.work.Tracer
