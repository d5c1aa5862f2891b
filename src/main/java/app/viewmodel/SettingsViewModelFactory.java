/*
 * ViewModelProvider factory that builds a SettingsViewModel from the stored SharedPreferences. It
 * does not check the requested class; the new model is simply cast to T.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SettingsViewModelFactory implements ViewModelProvider.Factory {
    public final SharedPreferences preferences;

    public SettingsViewModelFactory(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final <T extends ViewModel> T create(final Class<T> modelClass) {
        return (T) new SettingsViewModel(preferences);
    }
}
