/*
 * Supplies LazyBytes with bytes made by encoding a string literal through i.a.
 */
package com.google.android.gms.common;

final class hs extends LazyBytes {
   hs(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected final byte[] createBytes() {
      return i.a("");
   }
}
