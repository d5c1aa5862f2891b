/*
 * Gives Gson's SerializedName annotation two further names.
 */
package c7

// Obfuscated com.google.gson.annotations.SerializedName.
typealias b_2 = com.google.gson.annotations.SerializedName
typealias SerializedName = com.google.gson.annotations.SerializedName
