/*
 * Supplies bytes from i.a for LazyBytes to create lazily and cache weakly.
 */
package com.google.android.gms.common;

final class SecondLazyBytes extends LazyBytes {
    SecondLazyBytes(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] createBytes() {
        return i.a("");
    }
}
