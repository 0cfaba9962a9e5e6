/*
 * LazyBytes subclass that hands its array to the superclass and overrides createBytes.
 */
package com.google.android.gms.common;

final class fp extends LazyBytes {
    fp(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] createBytes() {
        return i.a("");
    }
}
