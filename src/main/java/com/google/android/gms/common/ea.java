package com.google.android.gms.common;

final class ea extends fh {

    ea(final byte[] expectedHash__) {
        super(expectedHash__);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }

}
