package app.home;

import e.i_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickerLauncher implements Function0 {
    public final i_2 launcher;
    public final int kind;

    public PickerLauncher(i_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public Object invoke() {
        // The argument type differs per kind (String[] or String), so each launcher must accept
        // the type its kind passes.
        switch (this.kind) {
            case 0:
                this.launcher.a(new String[]{"audio/*"});
                return Unit.INSTANCE;
            case 1:
                this.launcher.a("image/*");
                return Unit.INSTANCE;
            case 2:
                this.launcher.a("android.permission.CAMERA");
                return Unit.INSTANCE;
            case 3:
                this.launcher.a("image/*");
                return Unit.INSTANCE;
            case 4:
                this.launcher.a("image/*");
                return Unit.INSTANCE;
            default:
                this.launcher.a(new String[]{"*/*"});
                return Unit.INSTANCE;
        }
    }
}
