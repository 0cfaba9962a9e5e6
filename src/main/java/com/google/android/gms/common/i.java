/*
 * Base for byte-backed values compared by content: equals checks the arrays each subclass returns
 * from a(), while hashCode returns a hash computed once from the constructor's bytes, which are
 * checked to be exactly 25 long.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.internal.aq;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class i {
   private int a;

   protected i(byte[] bytes) {
      aq.b(bytes.length == 25, "cert hash data has incorrect length");
      this.a = Arrays.hashCode(bytes);
   }

   protected static byte[] a(String text) {
      try {
         return text.getBytes("ISO-8859-1");
      } catch (UnsupportedEncodingException e) {
         // Every Java platform must support ISO-8859-1, so this branch is not expected to run.
         throw new AssertionError(e);
      }
   }

   abstract byte[] a();

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if(other != null && other instanceof i) {
         byte[] ownBytes = this.a();
         byte[] otherBytes = ((i)other).a();
         result = Arrays.equals(ownBytes, otherBytes);
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.a;
   }
}
