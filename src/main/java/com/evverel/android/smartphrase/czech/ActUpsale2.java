/*
 * Shows a timed offer screen built from intent extras: a label, up to four HTML texts, an optional
 * Base64 picture and a close button. onCreate reads the extras, keeps one copy open at a time
 * through the static openCount, and hides each empty text. If cdown is positive and no countdown
 * thread exists yet, it writes the starting value into text5 in place of %sec% and starts one.
 * onDestroy lowers the count and, while repeats remain, schedules the same screen again with the
 * same extras and one repeat fewer.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import java.util.Hashtable;

public class ActUpsale2 extends MyActivity {

	static TextView labelView;
    static TextView text1View;
    static TextView text2View;
    static TextView text3View;
    static TextView text5View;
    static ImageView pictView;
    static Button closeButton;
    
    Intent intent;
    
    int id, action;
    String label, text1, text2, text3, text5, pict;
    int repeatSeconds, repeatCount, countdown;
    String link = null;

    /**
     * Shared by every instance of the class; a new countdown starts only while this is still null.
     */
    static Thread countdownThread = null;
    /**
     * Number of open copies of this screen: raised in onCreate and lowered in onDestroy.
     */
    static int openCount = 0;
    
    // ------------------------ One-time initialization ------------------------
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.upsale2fixed);
		
		AppUtil.getInstance();

		intent = getIntent();

		id = intent.getIntExtra("id", 0);
		action = intent.getIntExtra("act", 0);
		label = intent.getStringExtra("label");
		text1 = intent.getStringExtra("text1");
		text2 = intent.getStringExtra("text2");
		text3 = intent.getStringExtra("text3");
		text5 = intent.getStringExtra("text5");
		// An offer without text5 gets an empty one.
		if (text5 == null)
			text5 = "";
		pict = intent.getStringExtra("pict");
		repeatSeconds = intent.getIntExtra("repsec", 0);
		repeatCount = intent.getIntExtra("repcnt", 0);
		countdown = intent.getIntExtra("cdown", 0);
		
		// Labels.
		labelView = (TextView) findViewById(R.id.label);
		text1View = (TextView) findViewById(R.id.text1);
		text2View = (TextView) findViewById(R.id.text2);
		text3View = (TextView) findViewById(R.id.text3);
		text5View = (TextView) findViewById(R.id.text5);
		pictView = (ImageView) findViewById(R.id.pict);
		closeButton = (Button) findViewById(R.id.close);
		
		// The count is raised before the check, so a second copy sees 2 and finishes at once while
		// the first stays on screen; that copy's onDestroy then brings the count back to 1.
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
			text2View.setText(Html.fromHtml(text2));
		} else {
			text2View.setVisibility(View.GONE);
		}
		if (text3 != null && text3.length() > 0) {
			text3View.setText(Html.fromHtml(text3));
		} else {
			text3View.setVisibility(View.GONE);
		}
		closeButton.setText(strings.getText("ANClose"));
		if (pict != null && pict.length() > 0) {
			// BitmapFactory.decodeByteArray returns null for bytes it cannot read as an image, and
			// the view then shows no picture.
			byte[] pictBytes = Base64.decode(pict, Base64.DEFAULT);
			Bitmap pictBitmap = BitmapFactory.decodeByteArray(pictBytes, 0, pictBytes.length);
			pictView.setImageBitmap(pictBitmap);
			if (link != null && link.length() > 0) {
				pictView.setOnClickListener(new UpsalePictClick2(this));
			}
		}
		closeButton.setOnClickListener(new UpsaleCloseListener(this));

		// Unlike the other texts, text5 is never hidden, so an empty text5 leaves a blank but
		// visible view.
		text5View.setText(Html.fromHtml(text5));

	    if (countdownThread == null && countdown > 0) {
			// With cdown 10, "Closes in %sec% s" becomes "Closes in 10 s"; this string is set as
			// plain text and replaces the HTML version set just above.
			text5View.setText(text5.replace("%sec%", Integer.valueOf(countdown).toString()));
	    	countdownThread = new UpsaleCountdownThread(this);
	    	countdownThread.start();
	    }
	}
	
	/**
	 * One handler for the whole class, created when the class loads rather than once per screen.
	 */
	protected static Handler handler = new Upsale2MessageHandler();

	@Override
	public void onDestroy() {
		
		openCount--;

		// Each showing passes on repcnt minus one, so repsec 30 and repcnt 3 give this showing
		// plus three more; the last of these arrives with repcnt 0 and schedules nothing.
		if (repeatSeconds > 0 && repeatCount > 0) {

			Hashtable<String, Object> ht = new Hashtable<String, Object>();
			// Hashtable throws NullPointerException on a null value, so each optional string is
			// added only when it is present.
			if (label != null)
				ht.put("label", label);
			if (text1 != null)
				ht.put("text1", text1);
			if (text2 != null)
				ht.put("text2", text2);
			if (text3 != null)
				ht.put("text3", text3);
			if (text5 != null)
				ht.put("text5", text5); 
			if (pict != null)
				ht.put("pict", pict);
			ht.put("repsec", Integer.valueOf(repeatSeconds));
			ht.put("repcnt", Integer.valueOf(repeatCount - 1));
			ht.put("cdown", Integer.valueOf(countdown));

			ht.put("id", Integer.valueOf(id));
			ht.put("act", Integer.valueOf(action));

			core.launchDelayed(ActUpsale2.class, repeatSeconds, ht);
		}
		
		super.onDestroy();
	}
}
