package app.composition;

import androidx.compose.runtime.Composer;

/** rememberComposableLambda(key, tracked = true, block) under the name the party tabs use (see I0.g_2). */
public final class Composables {
    private Composables() {
    }

    public static Object rememberLambda(int key, Object block, Composer composer) {
        return I0.g_2.d(key, block, composer);
    }
}
