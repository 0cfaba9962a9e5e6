package com.google.android.gms.b;

interface u {
    void a(byte[] first, byte[] second);
}
