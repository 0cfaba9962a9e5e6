/*
 * Shows the single-panel sentence list through an ImpSentences controller, with item clicks
 * handled by a SentenceItemClickListener. The activity listens to the download queue only between
 * onResume and onPause, so refresh, which asks the controller for a refresh, is reached only while
 * it is resumed.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.evverel.android.smartphrase.english.R;

/**
 * Single-panel sentences screen; it refreshes when the download queue changes.
 */
public class ActSentences extends MyActivity implements Refreshable {
	private ListView	sentencesList;
	ImpSentences		sentencesController;
	private Handler		handler;


	@Override
	public final void refresh() {
		sentencesController.requestRefresh();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sentences);

		sentencesList = (ListView) findViewById(R.id.sentencesList);
		sentencesList.setOnItemClickListener(new SentenceItemClickListener(this));

		handler = new Handler();

		sentencesController = new ImpSentences(this, sentencesList);
	}

	@Override
	protected void onDestroy() {
		handler = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pausing clears the core handler and drops the queue listener; onResume adds the listener
		// back and reloads the content.
		core.setHandler(null);
		core.getDownloadQueue().removeListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		core.getDownloadQueue().addListener(this);
		sentencesController.refreshContent();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
