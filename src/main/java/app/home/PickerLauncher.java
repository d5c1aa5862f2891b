/*
 * Zero-argument callback that starts an ActivityResultLauncher with an input chosen by a fixed
 * kind: MIME filters for content pickers, or a permission name.
 */
package app.home;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickerLauncher implements Function0 {
    public final ActivityResultLauncher launcher;
    public final int kind;

    public PickerLauncher(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public Object invoke() {
        // The launcher's contract must accept the input type used here. Kind 0 and default pass a
        // String array, and kinds 1 to 4 pass a single String. Kind 2 passes the camera permission
        // name, so its launcher needs a permission contract.
        switch (this.kind) {
            case 0:
                this.launcher.launch(new String[]{"audio/*"});
                return Unit.INSTANCE;
            case 1:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 2:
                this.launcher.launch("android.permission.CAMERA");
                return Unit.INSTANCE;
            case 3:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 4:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            default:
                this.launcher.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
        }
    }
}
