/*
 * Supplies bytes from i.a for LazyBytes to build on demand and cache weakly.
 */
package com.google.android.gms.common;

final class FirstLazyBytes extends LazyBytes {
    FirstLazyBytes(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] createBytes() {
        return i.a("");
    }
}
