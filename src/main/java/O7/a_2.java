package O7;

/** Obfuscated holder of the coroutine suspension marker (kotlin.coroutines.intrinsics). */
public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
