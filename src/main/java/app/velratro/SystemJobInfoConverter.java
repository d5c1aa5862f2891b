/*
 * Stores the clock, a foreground-wrapping flag and a ComponentName for SystemJobService, all fixed
 * at construction and never reassigned, while the static block only registers a logger tag.
 */
package app.velratro;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import work.WorkClock;
import work.WorkLogger;

public final class SystemJobInfoConverter {
    public final WorkClock mClock;
    public final ComponentName mWorkServiceComponent;
    public final boolean mWrapInForeground;

    static {
        WorkLogger.createTag("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context, WorkClock clock, boolean wrapInForeground) {
        this.mClock = clock;
        Context applicationContext = context.getApplicationContext();
        // The ComponentName is built from the application context and SystemJobService, so every
        // converter names the same job service class.
        this.mWorkServiceComponent = new ComponentName(applicationContext, SystemJobService.class);
        this.mWrapInForeground = wrapInForeground;
    }
}
