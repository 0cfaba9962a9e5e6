package com.google.android.gms.common;

final class fs extends fh {
    fs(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
