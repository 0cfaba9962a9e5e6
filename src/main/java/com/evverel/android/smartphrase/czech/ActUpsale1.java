/*
 * Shows an upsale offer whose label, five texts, repeat values and countdown all come from the
 * launching intent's extras. Only one instance shows at a time: the static openCount goes up in
 * onCreate and down in onDestroy, and a second open finishes at once. The views and the countdown
 * thread are static, so an Upsale1CountdownThread and the static message handler can reach them.
 * When the offer closes with repeats left, onDestroy asks the core to launch the same offer again
 * after repeatSeconds, with one repeat fewer.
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

/**
 * Upsale screen activity class.
 */
public class ActUpsale1 extends MyActivity {
	Intent						intent;
	int							id;
	int							action;
	
	String						label;
	String						text1;
	String						text2;
	String						text3;
	String						text4;
	String						text5;
	
	int							repeatSeconds;
	int							repeatCount;
	int							countdown;
	
	static TextView				labelView;
	static TextView				text1View;
	static TextView				text2View;
	static TextView				text3View;
	static TextView				text4View;
	static TextView				text5View;
	
	static Button				closeButton;
	static Thread				countdownThread	= null;
	static int					openCount		= 0;
	
	protected static Handler	messageHandler	= new Upsale1MessageHandler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upsale1scroll);
		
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
		
		repeatSeconds = intent.getIntExtra("repsec", 0);
		repeatCount = intent.getIntExtra("repcnt", 0);
		countdown = intent.getIntExtra("cdown", 0);
		
		labelView = (TextView) findViewById(R.id.label);
		text1View = (TextView) findViewById(R.id.text1);
		text2View = (TextView) findViewById(R.id.text2);
		text3View = (TextView) findViewById(R.id.text3);
		text4View = (TextView) findViewById(R.id.text4);
		text5View = (TextView) findViewById(R.id.text5);
		closeButton = (Button) findViewById(R.id.close);
		
		// The count goes up even for an instance that finishes at once, and its onDestroy brings
		// it back down. For example, two opens give 2, the second one closes, and the count
		// returns to 1.
		if (++openCount > 1) {
			finish();
		} else {
			logIt("Upsale planned SHOW id " + id + " action " + action);
			
			// A text that is null or empty hides its view; otherwise the text is shown as HTML.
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
			
			if (text4 != null && text4.length() > 0) {
				text4View.setText(Html.fromHtml(text4));
			} else {
				text4View.setVisibility(View.GONE);
			}
			
			if (text5 != null && text5.length() > 0) {
				text5View.setText(Html.fromHtml(text5));
			} else {
				text5View.setVisibility(View.GONE);
			}
			
			closeButton.setText(strings.getText("ANClose"));
			closeButton.setOnClickListener(new Upsale1CloseListener(this));
			
			// Only one countdown thread runs; a countdown replaces the %sec% marker in text5.
			if (null == countdownThread && countdown > 0) {
				// The countdown text is set as plain text, not through Html.fromHtml. For example,
				// text5 "Wait %sec% s" with countdown 10 shows "Wait 10 s".
				text5View.setText(text5.replace("%sec%", Integer.valueOf(countdown).toString()));
				countdownThread = new Upsale1CountdownThread(this);
				countdownThread.start();
			}
		}
	}

	@Override
	public void onDestroy() {
		--openCount;

		// A repeat needs both a positive interval and a positive count. For example, repcnt 2
		// schedules an offer with repcnt 1, which schedules one with repcnt 0, after which nothing
		// more is scheduled.
		if (repeatSeconds > 0 && repeatCount > 0) {
			// Only non-null texts are put into the arguments, because a Hashtable rejects null
			// values.
			Hashtable<String, Object> args = new Hashtable<String, Object>();
			
			if (null != label) {
				args.put("label", label);
			}
			
			if (null != text1) {
				args.put("text1", text1);
			}
			
			if (null != text2) {
				args.put("text2", text2);
			}
			
			if (null != text3) {
				args.put("text3", text3);
			}
			
			if (null != text4) {
				args.put("text4", text4);
			}
			
			if (null != text5) {
				args.put("text5", text5);
			}
			
			args.put("repsec", repeatSeconds);
			args.put("repcnt", repeatCount - 1);
			args.put("cdown", countdown);
			args.put("id", id);
			args.put("act", action);
			
			core.launchDelayed(ActUpsale1.class, repeatSeconds, args);
		}

		super.onDestroy();
	}
}
