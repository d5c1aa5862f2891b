/*
 * Shared stateless function returning its numeric argument times 0.35 as a Float; 100 gives 35.0.
 */
package app.ui.screens2;

public final class ParallaxScaler implements X7.c_2 {
    public static final ParallaxScaler INSTANCE = new ParallaxScaler();

    @Override
    public final Object invoke(Object obj) {
        return Float.valueOf(((Number) obj).floatValue() * 0.35f);
    }
}
