package app.json2

/** The files' name for Gson's entry point; the real library serves it. */
typealias Gson = com.google.gson.Gson
