/*
 * Scalar encoder that writes a bare value. Kind 0 casts the object to String and writes it with
 * addString; any other kind unboxes a Boolean and writes it with addBoolean.
 */
package app.json;

import encoders.ScalarEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class ValueEncoder implements ScalarEncoder {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // An object whose type does not match the kind fails the cast with ClassCastException
        // before anything is written.
        switch (this.kind) {
            case 0:
                ((ValueEncoderContext) obj2).addString((String) obj);
                break;
            default:
                ((ValueEncoderContext) obj2).addBoolean(((Boolean) obj).booleanValue());
                break;
        }
    }
}
