package work;

import androidx.core.os.TraceCompat;
import androidx.work.Clock;
import androidx.work.Tracer;

/**
 * WorkManager Configuration's default parts merged by kind under the name WorkManagerConfig (the
 * Configuration copy) and WorkLauncher give them: kind 0 is the system clock and the tracer that
 * writes through TraceCompat; DEFAULT_SCHEDULER and DEFAULT_FACTORY hold the places of the default
 * worker factory and input merger factory, whose members nothing here calls.
 */
public final class WorkDatabase implements Clock, Tracer {
    public static final WorkDatabase DEFAULT_SCHEDULER = new WorkDatabase(1);
    public static final WorkDatabase DEFAULT_FACTORY = new WorkDatabase(2);


    public WorkDatabase(int kind) {
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public boolean isEnabled() {
        return TraceCompat.isEnabled();
    }

    @Override
    public void beginSection(String label) {
        TraceCompat.beginSection(label);
    }

    @Override
    public void endSection() {
        TraceCompat.endSection();
    }

    @Override
    public void beginAsyncSection(String methodName, int cookie) {
        TraceCompat.beginAsyncSection(methodName, cookie);
    }

    @Override
    public void endAsyncSection(String methodName, int cookie) {
        TraceCompat.endAsyncSection(methodName, cookie);
    }
}
