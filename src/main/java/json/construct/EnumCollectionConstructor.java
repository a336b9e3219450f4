/*
 * Creates empty EnumSet or EnumMap instances for Gson from a declared generic type: variant 0
 * builds an EnumSet and any other value builds an EnumMap.
 */
package json.construct;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionConstructor implements ObjectConstructor {
    public final int variant;
    public final Type collectionType;

    public EnumCollectionConstructor(int variant, Type collectionType) {
        this.variant = variant;
        this.collectionType = collectionType;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        Type t = this.collectionType;
        switch (this.variant) {
            case 0:
                // The element class comes from the first type argument, so a raw EnumSet type has
                // none to read and is rejected. For EnumSet<Color> the argument is Color.class and
                // the result is EnumSet.noneOf(Color.class).
                if (!(t instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + t.toString());
                }
                Type type = ((ParameterizedType) t).getActualTypeArguments()[0];
                // A wildcard or type variable argument, as in EnumSet<T>, is not a Class and is
                // rejected with the same message.
                if (!(type instanceof Class)) {
                    throw new JsonIOException("Invalid EnumSet type: " + t.toString());
                }
                return EnumSet.noneOf((Class) type);
            default:
                if (!(t instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumMap type: " + t.toString());
                }
                // Only the key type matters for EnumMap: for EnumMap<Color, String> the map is
                // keyed by Color.class, and the value argument is not checked.
                Type type2 = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (!(type2 instanceof Class)) {
                    throw new JsonIOException("Invalid EnumMap type: " + t.toString());
                }
                return new EnumMap((Class) type2);
        }
    }
}
