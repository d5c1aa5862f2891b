package androidx.lifecycle;

/** Obfuscated ProcessLifecycleOwner: {@code K_2.V} is the process owner, {@code V.S} its lifecycle,
 *  {@code a}/{@code c} add and remove an observer. */
public final class K_2 {
    public static final K_2 V = new K_2();

    public final Registry S = new Registry();

    private K_2() {}

    public static final class Registry {
        private Registry() {}

        public void a(LifecycleObserver observer) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
        }

        public void c(LifecycleObserver observer) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
        }
    }
}
