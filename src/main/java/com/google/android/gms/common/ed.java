package com.google.android.gms.common;

final class ed extends fh {

    ed(final byte[] expectedHash__) {
        super(expectedHash__);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }

}
