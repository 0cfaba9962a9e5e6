package com.google.android.gms.common;

final class fq extends fh {
    fq(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
