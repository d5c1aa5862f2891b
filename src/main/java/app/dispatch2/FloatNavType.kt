package app.dispatch2

import android.os.Bundle
import app.home.ClickableModifier

// Type name: float
class FloatNavType : NavArgType<Float>() {
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative.
     */
    override val name: String = "float"

    override fun put(bundle: Bundle, key: String, value: Float) = bundle.putFloat(key, value)

    override fun get(bundle: Bundle, key: String): Float? {
        val value = bundle.getFloat(key, Float.MIN_VALUE)
        // A stored Float.MIN_VALUE is told apart from a missing key by a second lookup
        if(value == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE)
            ClickableModifier.throwMissingKey(key)
        return value
    }

    /**
     * Throws NumberFormatException for text that is not a float.
     */
    override fun parse(value: String): Float = value.toFloat()
}
