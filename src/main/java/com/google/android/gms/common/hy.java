package com.google.android.gms.common;

final class hy extends fh {
   hy(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected final byte[] b() {
      return i.a("");
   }
}
