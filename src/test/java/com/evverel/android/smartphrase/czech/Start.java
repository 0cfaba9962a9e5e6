package com.evverel.android.smartphrase.czech;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: starts the content-server stand-in, launches the app at its splash screen under
 * Robolectric and prints what the products screen shows. Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppHarness {
	@Test
	public void start() throws Exception {
		Activity products = startApp(2000);
		System.out.println("== " + products.getClass().getSimpleName() + ": "
				+ ((TextView) products.findViewById(R.id.tvDTProdTitle)).getText());
		ListView list = (ListView) products.findViewById(R.id.productsList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("  " + (i + 1) + ". " + ((TextView) row.findViewById(R.id.tvLabel)).getText());
		}
		idle(500);
	}
}
