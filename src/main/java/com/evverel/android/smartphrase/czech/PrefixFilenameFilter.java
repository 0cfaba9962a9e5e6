/*
 * Accepts file names that begin with the given prefix, case-sensitively and whatever the
 * directory; an empty prefix accepts every name.
 */
package com.evverel.android.smartphrase.czech;

import java.io.File;
import java.io.FilenameFilter;

final class PrefixFilenameFilter implements FilenameFilter {
    String prefix;

    public PrefixFilenameFilter(final String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(final File dir, final String name) {
        return name.startsWith(prefix);
    }
}
