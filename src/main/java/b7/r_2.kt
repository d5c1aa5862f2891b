package b7

// Obfuscated com.google.gson.JsonObject (the party payloads are filled into it).
typealias r_2 = com.google.gson.JsonObject
