/*
 * Extends LazyBytes: the constructor passes its byte array to the superclass, and createBytes
 * returns the result of i.a.
 */
package com.google.android.gms.common;

final class fc extends LazyBytes {

    fc(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] createBytes() {
        return i.a("");
    }

}
