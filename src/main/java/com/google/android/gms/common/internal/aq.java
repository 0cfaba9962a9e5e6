// Compile-only fragment of Google Play services, written from its callers in this package.
package com.google.android.gms.common.internal;

public final class aq {
    public static void b(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
