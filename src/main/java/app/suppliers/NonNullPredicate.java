package app.suppliers;

import com.google.common.base.Predicate;

import java.util.Map;

/**
 * A {@link Predicate} for null checking: of a map entry's key, or of a string.
 */
public final class NonNullPredicate implements Predicate
{
    public final int kind;

    public NonNullPredicate(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object input)
    {
        // Kind 0 takes a Map.Entry, and null input throws; any other kind takes a String, and null
        // gives false. Input of another type throws ClassCastException.
        switch (this.kind)
        {
            case 0:
                var entry = (Map.Entry)input;
                var key = entry.getKey();
                return key != null;
            default:
                var string = (String)input;
                return string != null;
        }
    }
}
