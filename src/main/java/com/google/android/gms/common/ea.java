package com.google.android.gms.common;

final class ea extends LazyBytes {

    ea(final byte[] expectedHash__) {
        super(expectedHash__);
    }

    @Override
    protected final byte[] createBytes() {
        return i.a("");
    }

}
