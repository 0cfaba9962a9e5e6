package com.google.android.gms.common;

final class hs extends fh {
   hs(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected final byte[] b() {
      return i.a("");
   }
}
