/*
 * Supplies bytes from i.a, which LazyBytes creates on first use and caches weakly.
 */
package com.google.android.gms.common;

final class ThirdLazyBytes extends LazyBytes {
    ThirdLazyBytes(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] createBytes() {
        return i.a("");
    }
}
