/*
 * Base class for screen helpers that borrow a host MyActivity rather than running as activities.
 * View lookup, finish, resources, system services and activity starts are all forwarded to that
 * host.
 */
package com.evverel.android.smartphrase.czech;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

public class ImpActivity extends Activity {
	protected AppUtil settings = AppUtil.getInstance();
	/**
	 * Set after settings, since field initializers run in declaration order.
	 */
	protected DatabaseAccess strings = settings.getTranslator();
	
	protected MyActivity activity;
	public ImpActivity(MyActivity activity) {
		this.activity = activity;
	}
	@Override
	public View findViewById(int id) {
		return activity.findViewById(id);
	}
	@Override
	public void finish() {
		activity.finish();
	}
	@Override
	public Resources getResources() {
		return activity.getResources();
	}
	@Override
	public Object getSystemService(String name) {
		return activity.getSystemService(name);
	}
	@Override
	public void startActivity(Intent intent) {
		activity.startActivity(intent);
	}
}
