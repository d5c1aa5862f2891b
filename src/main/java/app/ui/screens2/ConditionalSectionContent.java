/*
 * Compose content lambda that emits one v0.q1_2.g call with a remembered MultiActionThunk click
 * handler, but only when f8.l.p0 returns false for label. The handler combines onClick and content
 * and is rebuilt only when either of them changes.
 */
package app.ui.screens2;

import app.viewmodel.MultiActionThunk;

public final class ConditionalSectionContent implements X7.e_2 {
    public final String label;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function1 content;
    public final long timeMillis;

    public ConditionalSectionContent(String label, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 content, long timeMillis) {
        this.label = label;
        this.onClick = onClick;
        this.content = content;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            // When f8.l.p0 returns true for label, nothing is emitted and no replace group is
            // opened, so this section leaves no entry in the composition.
            if (!f8.l.p0(this.label)) {
                composer.startReplaceGroup(-1993626696);
                boolean changed = composer.changed(this.onClick) | composer.changed(this.content);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == A0.l.a) {
                    remembered = new MultiActionThunk(19, this.onClick, this.content);
                    composer.updateRememberedValue(remembered);
                }
                composer.endReplaceGroup();
                // The content is a NavigationBarAction with kind 6 that carries timeMillis,
                // wrapped by I0.g_2.d. timeMillis is not in the remember key because only this
                // content uses it.
                v0.q1_2.g((kotlin.jvm.functions.Function0) remembered, null, false, null, I0.g_2.d(1113266115, new NavigationBarAction(this.timeMillis, 6), composer), composer, 196608, 30);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return J7.q_2.a;
    }
}
