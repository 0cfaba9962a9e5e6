/*
 * Shows a purchase offer built from intent extras: a label, HTML texts, a text2 button and a buy
 * button labelled with a price. The price comes from the price extra, or else from
 * AppUtil.getPrice(text4); if neither gives one, the buy button is hidden. As on the other offer
 * screens, a static openCount keeps one copy open, an optional countdown puts the number of
 * seconds into text5 in place of %sec%, and onDestroy schedules the screen again while repeats
 * remain. The repeat also carries the price that was found.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import java.util.Hashtable;

public class ActUpsale3 extends MyActivity {

	static TextView labelView;
    static TextView text1View;
    static Button	text2Button;
    static TextView text3View;
    static Button	text4Button;
    static TextView text5View;
    static Button closeButton;
    
    Intent intent;
    
    int id, action;
    String label, text1, text2, text3, text4, text5;
    int repeatSeconds, repeatCount, countdown;

    /**
     * Shared by every instance; a countdown starts only while this is still null.
     */
    static Thread countdownThread = null;
    static int openCount = 0;
    
    String price;
    
    // ---------------------------- Purchase Handler ---------------------------
    
    public Handler purchaseHandler = new Upsale3ReminderHandler(this);
	
	/**
	 * Starts a purchase through core, passing sku twice and a request number taken from the clock.
	 * The int cast keeps the low 32 bits of the milliseconds, and Math.abs makes them
	 * non-negative, except for Integer.MIN_VALUE, which it returns unchanged.
	 */
	protected final void requestPurchase(String sku) {
		logIt("requestPurchase " + sku);
		core.requestPurchase(this, sku, Math.abs((int)System.currentTimeMillis()), sku, purchaseHandler);
	}
	
	// ------------------------ One-time initialization ------------------------
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.upsale3scroll);
		
		AppUtil.getInstance();

		intent = getIntent();

		id = intent.getIntExtra("id", 0);
		action = intent.getIntExtra("act", 0);
		label = intent.getStringExtra("label");
		text1 = intent.getStringExtra("text1");
		text2 = intent.getStringExtra("text2");
		text3 = intent.getStringExtra("text3");
		text4 = intent.getStringExtra("text4");
		text5 = intent.getStringExtra("text5");
		// An offer without text5 gets an empty one.
		if (text5 == null)
			text5 = "";
		price = intent.getStringExtra("price");
		repeatSeconds = intent.getIntExtra("repsec", 0);
		repeatCount = intent.getIntExtra("repcnt", 0);
		countdown = intent.getIntExtra("cdown", 0);
		
		// Get the localized price - only if not already provided.
		if (price == null && ! AppUtil.getPrice(text4).equals(AppUtil.UNKNOWN_PRICE)) 
			price = AppUtil.getPrice(text4);
		
		// Labels.
		labelView = (TextView) findViewById(R.id.label);
		text1View = (TextView) findViewById(R.id.text1);
		text2Button = (Button) findViewById(R.id.text2);
		text3View = (TextView) findViewById(R.id.text3);
		text4Button = (Button) findViewById(R.id.text4);
		text5View = (TextView) findViewById(R.id.text5);
		closeButton = (Button) findViewById(R.id.close);
		
		// A second copy sees a count of 2 and finishes at once; its onDestroy brings the count
		// back to 1.
		if (++openCount  > 1) {
			// Allow only one instance at a time.
			finish();
			return;
		}
		
		logIt("Upsale planned SHOW id " + id + " action " + action);

		if (label != null && label.length() > 0) {
			labelView.setText(Html.fromHtml(label));
		} else {
			labelView.setVisibility(View.GONE);
		}
		if (text1 != null && text1.length() > 0) {
			text1View.setText(Html.fromHtml(text1));
		} else {
			text1View.setVisibility(View.GONE);
		}
		if (text2 != null && text2.length() > 0) {
			text2Button.setText(Html.fromHtml(text2));
		} else {
			text2Button.setVisibility(View.GONE);
		}
		if (text3 != null && text3.length() > 0) {
			text3View.setText(Html.fromHtml(text3));
		} else {
			text3View.setVisibility(View.GONE);
		}
		closeButton.setText(strings.getText("ANClose"));
		// The price is set as plain text, not HTML, and an empty price hides the buy button as a
		// null one does.
		if (price != null && price.length() > 0) {
			text4Button.setText(price);
		} else {
			text4Button.setVisibility(View.GONE);
		}
		
		// The buy listener is attached whether or not the button is visible.
		text4Button.setOnClickListener(new Upsale3BuyListener(this));
		text5View.setText(Html.fromHtml(text5));
		closeButton.setOnClickListener(new Upsale3CloseListener(this));

	    if (countdownThread == null && countdown > 0) {
			// With cdown 5, "%sec% s left" becomes "5 s left"; this plain string replaces the HTML
			// text5 set just above.
			text5View.setText(text5.replace("%sec%", Integer.valueOf(countdown).toString()));
	    	countdownThread = new Upsale3CountdownThread(this);
	    	countdownThread.start();
	    }
	}
	
	protected static Handler handler = new Upsale3TextHandler();

	@Override
	public void onDestroy() {
		
		openCount--;

		// repcnt drops by one for each showing, and the screen stops coming back once it reaches
		// 0.
		if (repeatSeconds > 0 && repeatCount > 0) {

			// Hashtable rejects null values, so only the fields that are present are added.
			Hashtable<String, Object> ht = new Hashtable<String, Object>();
			if (label != null)
				ht.put("label", label);
			if (text1 != null)
				ht.put("text1", text1);
			if (text2 != null)
				ht.put("text2", text2);
			if (text3 != null)
				ht.put("text3", text3);
			if (text4 != null)
				ht.put("text4", text4);
			if (text5 != null)
				ht.put("text5", text5);
			// Passing on the price found here means the next showing does not repeat the getPrice
			// lookup.
			if (price != null)
				ht.put("price", price);
			ht.put("repsec", Integer.valueOf(repeatSeconds));
			ht.put("repcnt", Integer.valueOf(repeatCount - 1));
			ht.put("cdown", Integer.valueOf(countdown));

			ht.put("id", Integer.valueOf(id));
			ht.put("act", Integer.valueOf(action));

			core.launchDelayed(ActUpsale3.class, repeatSeconds, ht);
		}
		
		super.onDestroy();
	}
}
