/*
 * Callable whose kind picks one action. Kinds 0 to 3 cast the argument to a
 * SharedPreferences.Editor, put enabled under a fixed settings key and return Unit. Any other kind
 * passes enabled and the argument to PartyClient.configure and returns its result. The editor is
 * never applied or committed here.
 */
package app.viewmodel

import android.content.SharedPreferences
import com.example.spotifyclone.party.PartyClient

class SettingsPersister(
    private val enabled: Boolean,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        // For example, kind 1 with enabled true puts setting_data_saver as true.
        return when (kind) {
            0 -> {
                (obj as SharedPreferences.Editor).putBoolean("setting_volume_norm", enabled)
                Unit
            }
            1 -> {
                (obj as SharedPreferences.Editor).putBoolean("setting_data_saver", enabled)
                Unit
            }
            2 -> {
                (obj as SharedPreferences.Editor).putBoolean("setting_wifi_only", enabled)
                Unit
            }
            3 -> {
                (obj as SharedPreferences.Editor).putBoolean("setting_auto_download_favorites", enabled)
                Unit
            }
            else -> PartyClient.configure(enabled, obj as b7.r_2)
        }
    }
}
