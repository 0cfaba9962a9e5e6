/*
 * Reads the rows for ImpPackages.lastProductId off the UI thread and publishes each as a
 * ProductItem until cancelled. onProgressUpdate then appends each item on the UI thread under key
 * size + 1 and redraws the adapter. Completion and cancellation both set reloadRequired and
 * dismiss the shared progress dialog, and cancellation also empties the map. onPreExecute clears
 * the products-changed flag before any row is read.
 */
package com.evverel.android.smartphrase.czech;

import android.database.Cursor;
import android.os.AsyncTask;

/**
 * Loads the packages from the database in the background.
 */
final class PackagesLoadTask extends AsyncTask {
	
	final ImpPackages packages;

	PackagesLoadTask(ImpPackages packages) {
		this.packages = packages;
	}

	@Override
	protected final void onPreExecute() {
		packages.settings.setProductsChanged(false);
	}

	@Override
	protected final Object doInBackground(Object ... params) {
		// Reads the packages of the static lastProductId.
		Cursor cursor = packages.strings.queryPackages(ImpPackages.lastProductId);
		
		// An empty cursor skips the loop, so the map keeps whatever it held and the task still
		// completes normally.
		if (cursor.moveToFirst()) {
			do {
				// Cancellation is checked once per row, so cancel(true) stops reading at the next
				// row while the cursor is still closed below.
				if (isCancelled()) {
					break;
				}					
				
				ProductItem productItem = new ProductItem();	
				productItem.load(cursor);
				productItem.setIndex(cursor.getInt(cursor.getColumnIndex("COUNT")));
				publishProgress(productItem);					
			}
			while (cursor.moveToNext());
		}
		
		cursor.close();		
		packages.settings.setPackageMap(packages.packageMap);

		return null;
	}

	@Override
	protected final void onProgressUpdate(Object ... params) {	
		// Updates delivered after cancel are dropped, so they cannot refill the map that
		// onCancelled clears.
		if (isCancelled()) {
			return;
		}

		ProductItem productItem = (ProductItem)params[0];			
		// Keys continue from the current size: the first item into an empty map gets 1, the next
		// 2, matching the position + 1 lookup in PackagesListAdapter.
		packages.packageMap.put((long) (packages.packageMap.size() + 1), productItem);

		if (packages.adapter != null) {
			packages.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void onCancelled() {
		packages.packageMap.clear();
		if (packages.adapter != null) {
			packages.adapter.notifyDataSetChanged();
		}

		ImpPackages.reloadRequired = true;
		
		if (ImpPackages.progressDialog != null && ImpPackages.progressDialog.isShowing()) {  
			if (ImpPackages.progressDialog.getWindow() != null) {
				ImpPackages.progressDialog.dismiss();
			}
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (packages.adapter != null) {
			packages.adapter.notifyDataSetChanged();
		}

		ImpPackages.reloadRequired = true;
		
		if (ImpPackages.progressDialog != null && ImpPackages.progressDialog.isShowing()) {  
			if (ImpPackages.progressDialog.getWindow() != null) {
				ImpPackages.progressDialog.dismiss();
			}
		}
	}
}
