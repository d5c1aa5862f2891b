/*
 * Creates the single static composition local for the palette, whose default value comes from a
 * LazyValueSupplier factory.
 */
package app.theme;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import app.database.LazyValueSupplier;

public abstract class AuroraLocals {
    public static final StaticProvidableCompositionLocal paletteLocal;

    static {
        LazyValueSupplier defaultFactory = new LazyValueSupplier(20);
        paletteLocal = new StaticProvidableCompositionLocal(defaultFactory);
    }
}
