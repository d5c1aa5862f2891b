/*
 * Requests a library backup whenever the host activity stops for real. Stops caused by a
 * configuration change such as rotation are skipped, because the activity is recreated at once.
 */
package app.home;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import app.sync.LibraryStore;
import com.example.spotifyclone.MainActivity;

public final class ActivityStopObserver implements DefaultLifecycleObserver {
    public final MainActivity activity;

    public ActivityStopObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        MainActivity mainActivity = this.activity;
        if (!mainActivity.isChangingConfigurations()) {
            LibraryStore libraryStore = mainActivity.getViewModel().libraryStore;
            // The view model's store may be null, and then the stop is ignored.
            if (libraryStore != null) {
                libraryStore.scheduleBackup();
            }
        }
    }
}
