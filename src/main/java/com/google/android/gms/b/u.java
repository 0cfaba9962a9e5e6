// Compile-only fragment of Google Play services, written from its callers in this package.
package com.google.android.gms.b;

interface u {
    void a(byte[] first, byte[] second);
}
