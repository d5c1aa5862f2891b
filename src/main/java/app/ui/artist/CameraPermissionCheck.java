/*
 * Coroutine body that requests camera permission when the shared state says it is not granted.
 * create copies the captured launcher and state into a fresh instance for each run. invoke creates
 * that instance and runs it at once. invokeSuspend never suspends and returns Unit after at most
 * one launch.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class CameraPermissionCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public final androidx.activity.result.ActivityResultLauncher permissionLauncher;
    public final MutableState cameraGranted;

    public CameraPermissionCheck(androidx.activity.result.ActivityResultLauncher activityLauncher, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.permissionLauncher = activityLauncher;
        this.cameraGranted = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CameraPermissionCheck(this.permissionLauncher, this.cameraGranted, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CameraPermissionCheck) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any permission work is done.
        f6.ResultKt.throwOnFailure(result);
        // A true value skips the request entirely; only false launches the camera permission
        // request.
        if (!((Boolean) this.cameraGranted.getValue()).booleanValue()) {
            this.permissionLauncher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
