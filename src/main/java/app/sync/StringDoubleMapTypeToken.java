/*
 * Records Map<String, ? extends Double> as its superclass type argument for runtime reflection.
 */
package app.sync;

import java.util.Map;

public final class StringDoubleMapTypeToken extends i7.a_2<Map<String, ? extends Double>> {
    public StringDoubleMapTypeToken() {
    }
}
