package app.ui.artist;

import androidx.compose.runtime.MutableState;
import J7.Unit;
import P7.SuspendLambda;
import X7.Function2;

/**
 * Coroutine body that launches the camera permission request only when the held state says the
 * permission is not yet granted.
 */
public final class CameraPermissionCheck extends SuspendLambda implements Function2 {

    public final e.ActivityResultLauncher permissionLauncher;
    public final MutableState cameraGranted;

    public CameraPermissionCheck(e.ActivityResultLauncher activityLauncher, MutableState mutableState, N7.Continuation continuation) {
        super(2, continuation);
        this.permissionLauncher = activityLauncher;
        this.cameraGranted = mutableState;
    }

    @Override
    public final N7.Continuation create(Object value, N7.Continuation continuation) {
        return new CameraPermissionCheck(this.permissionLauncher, this.cameraGranted, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CameraPermissionCheck) create((h8.CoroutineScope) scope, (N7.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        O7.CoroutineSingletons coroutineSingletons = O7.CoroutineSingletons.COROUTINE_SUSPENDED;
        f6.ResultKt.throwOnFailure(result);
        // The state is read when the coroutine runs, not when it is built. A grant recorded before
        // then skips the prompt.
        if (!((Boolean) this.cameraGranted.getValue()).booleanValue()) {
            this.permissionLauncher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
