package com.evverel.android.smartphrase.czech;

import java.util.Collection;
import java.util.Vector;

/**
 * The bought lessons (products) to download, in the order they were queued. PackageDownloadTask
 * takes the pending ones (state 1) one by one; the screens listening here are told to refresh.
 */
public final class DownloadQueue implements Refreshable {

	private final AppUtil owner;
	private final Vector<PackageItem> items = new Vector<PackageItem>();
	private final Vector<Refreshable> listeners = new Vector<Refreshable>();

	/**
	 * The item last handed to the download task, or null.
	 */
	PackageItem current;

	/**
	 * Set while the downloads reset question is open; nextPackage hands out nothing then.
	 */
	volatile boolean paused;

	DownloadQueue(AppUtil owner) {
		this.owner = owner;
	}

	public final void add(PackageItem item) {
		if (!items.contains(item))
			items.add(item);
	}

	public final void addListener(Refreshable listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public final void removeListener(Refreshable listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells every listening screen to rebuild what it shows.
	 */
	@Override
	public final void refresh() {
		for (Object listener : listeners.toArray())
			((Refreshable) listener).refresh();
	}

	public final PackageItem getPackage(int position) {
		if (position < 0 || position >= items.size())
			return null;
		return items.get(position);
	}

	/**
	 * With reload, the bought products not yet downloaded are queued as pending (as addProduct
	 * does) and the listeners are refreshed.
	 */
	public final Vector<PackageItem> getPackages(boolean reload) {
		if (reload) {
			if (owner.getProducts() != null) {
				for (PackageItem item : (Collection<PackageItem>) owner.getProducts().values()) {
					if (item.hasBeenBought() && !item.isDownloaded() && !items.contains(item))
						owner.addProduct(item);
				}
			}
			refresh();
		}
		return items;
	}

	/**
	 * True while an item is waiting, downloading, unpacking or has failed (state other than 4 =
	 * done).
	 */
	public final boolean hasPending() {
		synchronized (items) {
			for (PackageItem item : items) {
				if (item.getState() != 4)
					return true;
			}
		}
		return false;
	}

	public final boolean isComplete() {
		return !hasPending();
	}

	/**
	 * The first pending item (state 1), remembered as current; null when none or while paused.
	 * Iterating throws ConcurrentModificationException when the queue changes meanwhile.
	 */
	public final PackageItem nextPackage() {
		PackageItem next = null;
		if (!paused) {
			for (PackageItem item : items) {
				if (item.getState() == 1) {
					next = item;
					break;
				}
			}
		}
		current = next;
		return next;
	}

	public final int size() {
		return items.size();
	}

	final void clear() {
		items.clear();
		current = null;
	}
}
