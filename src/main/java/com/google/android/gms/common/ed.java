package com.google.android.gms.common;

final class ed extends LazyBytes {

    ed(final byte[] expectedHash__) {
        super(expectedHash__);
    }

    @Override
    protected final byte[] createBytes() {
        return i.a("");
    }

}
