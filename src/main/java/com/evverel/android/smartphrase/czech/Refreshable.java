/*
 * Declares a single no-argument refresh call for implementers to run on request.
 */
package com.evverel.android.smartphrase.czech;

public interface Refreshable
{
  void refresh();
}
