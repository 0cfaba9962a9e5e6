package com.google.android.gms.common;

final class fc extends fh {

    fc(final byte[] expectedHash__) {
        super(expectedHash__);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }

}
