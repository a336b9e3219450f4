package json.construct;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

/**
 * construct never returns an object: every variant throws JsonIOException with the stored message,
 * so the variant value changes nothing.
 */
public final class ThrowingConstructor implements ObjectConstructor {
    public final int variant;
    public final String message;

    public ThrowingConstructor(String str, int i) {
        this.variant = i;
        this.message = str;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        String str = this.message;
        switch (this.variant) {
            case 0:
                throw new JsonIOException(str);
            case 1:
                throw new JsonIOException(str);
            case 2:
                throw new JsonIOException(str);
            default:
                throw new JsonIOException(str);
        }
    }
}
