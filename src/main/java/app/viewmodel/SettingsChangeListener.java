/*
 * Keeps the SettingsViewModel state holders in step with SharedPreferences. For a known key, it
 * rereads only that preference with a fixed default and pushes the value into the matching state.
 * Unknown keys are ignored. A null key rereads every preference, in a different order from the
 * switch, so the outcome is the same as firing every known key once.
 */
package app.viewmodel;

import android.content.SharedPreferences;

/**
 * Aggiorna i flow quando una preference cambia.
 */
public final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SettingsViewModel viewModel;

    public SettingsChangeListener(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        // whn holds the string just read, so a single getString call serves both the null check
        // and the value used.
        String whn;
        if (key != null) {
            switch (key) {
                // The visual profile is built by readVisualProfile and set with setValue, not read
                // directly from prefs here.
                case "setting_visual_profile"-> {
                    viewModel.visualProfileState.setValue(viewModel.readVisualProfile());
                    return;
                }
                case "setting_wifi_only"-> {
                    // Defaults used throughout: Wi-Fi only true, data saver false, auto-download
                    // false, volume normalisation true.
                    viewModel.wifiOnlyState.updateState(null, viewModel.prefs.getBoolean("setting_wifi_only", true));
                    return;
                }
                case "setting_data_saver"-> {
                    viewModel.dataSaverState.updateState(null, viewModel.prefs.getBoolean("setting_data_saver", false));
                    return;
                }
                case "setting_download_quality"-> {
                    // getString is declared nullable, so the default is applied a second time if
                    // it returns null. For example, a missing key yields Alta (256 kbps).
                    viewModel.downloadQualityState.updateState(null, (whn = viewModel.prefs.getString("setting_download_quality", "Alta (256 kbps)")) != null ? whn : "Alta (256 kbps)");
                    return;
                }
                case "setting_audio_quality"-> {
                    // Audio quality falls back to Automatica by the same double default.
                    viewModel.audioQualityState.updateState(null, (whn = viewModel.prefs.getString("setting_audio_quality", "Automatica")) != null ? whn : "Automatica");
                    return;
                }
                case "setting_auto_download_favorites"-> {
                    viewModel.autoDownloadState.updateState(null, viewModel.prefs.getBoolean("setting_auto_download_favorites", false));
                    return;
                }
                case "setting_volume_norm"-> {
                    viewModel.volumeNormState.updateState(null, viewModel.prefs.getBoolean("setting_volume_norm", true));
                    return;
                }
                // Any other key changes nothing and the method returns.
                default -> {
                }
            }
            return;
        }
        // null => sync all
        viewModel.visualProfileState.setValue(viewModel.readVisualProfile());
        viewModel.audioQualityState.updateState(null, (whn = viewModel.prefs.getString("setting_audio_quality", "Automatica")) != null ? whn : "Automatica");
        viewModel.volumeNormState.updateState(null, viewModel.prefs.getBoolean("setting_volume_norm", true));
        viewModel.wifiOnlyState.updateState(null, viewModel.prefs.getBoolean("setting_wifi_only", true));
        viewModel.dataSaverState.updateState(null, viewModel.prefs.getBoolean("setting_data_saver", false));
        viewModel.downloadQualityState.updateState(null, (whn = viewModel.prefs.getString("setting_download_quality", "Alta (256 kbps)")) != null ? whn : "Alta (256 kbps)");
        viewModel.autoDownloadState.updateState(null, viewModel.prefs.getBoolean("setting_auto_download_favorites", false));
    }
}
