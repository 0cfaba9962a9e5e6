package com.google.android.gms.common;

final class hx extends fh {
   hx(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected final byte[] b() {
      return i.a("");
   }
}
