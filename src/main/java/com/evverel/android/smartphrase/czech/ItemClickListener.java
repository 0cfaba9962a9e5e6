/*
 * Handles a tap on a download list row: the row position picks the package from the core's
 * download queue. A package in state 4 becomes the current product, the package-selected flag is
 * set and the activity finishes; any other package is marked pending.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ActDownload activity;
  
  ItemClickListener(ActDownload activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    PackageItem item = this.activity.core.getDownloadQueue().getPackage(position);
    if (item.getState() == 4) {
      this.activity.core.setCurrentProduct(item);
      this.activity.core.setPackageSelected(true);
      this.activity.finish();
    } else {
      item.markPending();
    }
  }
}
