/*
 * LazyBytes subclass whose createBytes override returns whatever i.a yields for its argument.
 */
package com.google.android.gms.common;

final class fq extends LazyBytes {
    fq(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] createBytes() {
        return i.a("");
    }
}
