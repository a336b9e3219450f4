/*
 * Accepts file names that start with a stored prefix; the directory argument is ignored.
 */
package app.files;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter
implements FilenameFilter {
    public final int matchMode;
    public final String prefix;

    public PrefixFilter(String prefix, int matchMode) {
        this.matchMode = matchMode;
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        switch (this.matchMode) {
            default: {
                // Any mode other than 0 lands here: with prefix "log", both "log.txt" and
                // "logs.txt" pass.
                return name.startsWith(this.prefix);
            }
            case 0: 
        }
        // mode 0 requires the prefix to be followed by a dot
        return name.startsWith(this.prefix + ".");
    }
}
