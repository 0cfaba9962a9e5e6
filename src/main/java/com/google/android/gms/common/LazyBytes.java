/*
 * Caches the array from a subclass's createBytes behind a weak reference, so callers share it
 * until the collector reclaims it.
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

abstract class LazyBytes extends i {
    /**
     * Shared placeholder whose get() is always null, so the first a() call builds the bytes.
     */
    private static final WeakReference EMPTY_REF = new WeakReference(null);
    private WeakReference cachedBytes = EMPTY_REF;

    LazyBytes(byte[] bytes) {
        super(bytes);
    }

    protected abstract byte[] createBytes();

    // Builds the bytes on first use and keeps them only weakly, rebuilding after collection.
    @Override
    final byte[] a() {
        // Locking on this lets concurrent callers share one array rather than each building their
        // own.
        synchronized (this) {
            byte[] cached = (byte[]) this.cachedBytes.get();
            if (cached == null) {
                byte[] created = createBytes();
                this.cachedBytes = new WeakReference(created);
                return created;
            }
            return cached;
        }
    }
}
