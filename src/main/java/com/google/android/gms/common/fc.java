package com.google.android.gms.common;

final class fc extends LazyBytes {

    fc(final byte[] expectedHash__) {
        super(expectedHash__);
    }

    @Override
    protected final byte[] createBytes() {
        return i.a("");
    }

}
