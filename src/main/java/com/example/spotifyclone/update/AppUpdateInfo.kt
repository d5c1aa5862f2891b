/*
 * Holds the installed and newest app versions with release text, download URL, SHA-256 string and
 * a mandatory flag.
 */
package com.example.spotifyclone.update

data class AppUpdateInfo(
    val latestVersionCode: Int,
    val latestVersionName: String,
    val currentVersionCode: Int,
    val currentVersionName: String,
    val title: String,
    val releaseNotes: String,
    val apkUrl: String,
    val sha256: String,
    val isMandatory: Boolean
)
