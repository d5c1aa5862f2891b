/*
 * Restart lambda that repeats StatsComposables.SectionHeader with the captured label and
 * timeMillis. It passes flags from A0.b_2.C(49) whatever changedArg holds, and the constructor's
 * changed argument is not kept.
 */
package app.ui.screens2;

public final class TimestampLabel implements X7.e_2 {
    public final String label;
    public final long timeMillis;

    public TimestampLabel(String label, long timeMillis, int changed) {
        this.label = label;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int updatedFlags = A0.b_2.C(49);
        StatsComposables.SectionHeader(this.label, this.timeMillis, composer, updatedFlags);
        return J7.q_2.a;
    }
}
