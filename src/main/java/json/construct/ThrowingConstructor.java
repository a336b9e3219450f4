/*
 * An ObjectConstructor that never builds an object: each construct call throws JsonIOException
 * carrying the stored message, so Gson reports that message instead of creating an instance.
 */
package json.construct;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class ThrowingConstructor implements ObjectConstructor {
    public final int variant;
    public final String message;

    public ThrowingConstructor(String message, int variant) {
        this.variant = variant;
        this.message = message;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        String message = this.message;
        // Every variant value, including any outside 0 to 2, throws the same exception.
        switch (this.variant) {
            case 0:
                throw new JsonIOException(message);
            case 1:
                throw new JsonIOException(message);
            case 2:
                throw new JsonIOException(message);
            default:
                throw new JsonIOException(message);
        }
    }
}
