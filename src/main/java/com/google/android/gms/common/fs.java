/*
 * LazyBytes subclass passing constructor bytes upward; createBytes delegates to i.a.
 */
package com.google.android.gms.common;

final class fs extends LazyBytes {
    fs(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] createBytes() {
        return i.a("");
    }
}
