package app.theme;

import runtime.CompositionLocalKey;

import app.database.LazyValueSupplier;

public abstract class AuroraLocals {
    public static final CompositionLocalKey paletteLocal;

    static {
        // The key's default value comes from this factory rather than from a fixed instance.
        LazyValueSupplier defaultFactory = new LazyValueSupplier(20);
        paletteLocal = new CompositionLocalKey(defaultFactory);
    }
}
