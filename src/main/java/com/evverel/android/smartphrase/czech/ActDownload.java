/*
 * Shows the download queue as a list, with a Download All button that is visible only while some
 * package has not started. The activity listens to the download queue between onResume and
 * onPause. Queue changes arrive through refresh, which posts a message to the main-thread
 * DownloadHandler: what is 1 when the core is stopped and 0 otherwise. refreshList redraws the
 * rows and schedules a Download All visibility update through DownloadAllVisibilityHandler.
 * onCreate finds the list and button before updateDownloadAllVisibility and refreshList use them.
 */
package com.evverel.android.smartphrase.czech;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.evverel.android.smartphrase.english.R;


/**
 * Downloads screen activity class.
 */
public class ActDownload extends MyActivity implements Refreshable {
	/**
	 * Downloads screen handler.
	 */
	private DownloadAllVisibilityHandler	downloadAllHandler	= new DownloadAllVisibilityHandler(this);

	/**
	 * Downloads list view.
	 */
	private ListView		listView;

	/**
	 * Downloads list adapter.
	 */
	DownloadAdapter			adapter;

	/**
	 * UI (main thread) handler.
	 */
	private android.os.Handler	handler				= new DownloadHandler(this);

	/**
	 * Button for downloading all items.
	 */
	private Button			downloadAllButton;


	/**
	 * Shows the dialog telling there is not enough space for the download.
	 */
	static void showNotEnoughSpaceDialog(ActDownload download) {
		// Builds a dialog that cannot be cancelled and whose Close button goes to a
		// DownloadFinishListener, then records in AppUtil.notEnoughSpaceShown that the dialog has
		// been shown.
		AlertDialog.Builder builder = new AlertDialog.Builder(download);
		builder.setMessage(Html.fromHtml(download.strings.getText("ANDownloadNotEnoughSpace"))).setCancelable(false)
				.setPositiveButton(download.strings.getText("ANClose"), new DownloadFinishListener(download));
		builder.create().show();
		AppUtil.notEnoughSpaceShown = true;
	}

	/**
	 * Updates the Download All button visibility.
	 */
	final void updateDownloadAllVisibility() {
		int notStartedCount = 0;

		for (PackageItem pi : core.getDownloadQueue().getPackages(false)) {
			// A state of zero or below counts as not started. For example, packages with states 0,
			// -1 and 2 give a count of 2, so the button stays visible.
			if (pi.getState() <= 0) {
				notStartedCount++;
			}
		}

		if (notStartedCount > 0) {
			downloadAllButton.setVisibility(View.VISIBLE);
		}
		else {
			downloadAllButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Phrases ready to display.
	 */
	@Override
	public final void refresh() {
		// refresh does no view work itself; the message carries 1 when the core is stopped, so the
		// handler can tell the two cases apart.
		handler.sendEmptyMessage(core.isStopped() ? 1 : 0);
	}

	/**
	 * Triggers a refresh of the Downloads list.
	 */
	public final void refreshList() {
		listView.invalidateViews();
		downloadAllHandler.scheduleUpdate();
	}


	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.download);

		listView = (ListView) findViewById(R.id.downloadList);
		listView.setOnItemClickListener(new ItemClickListener(this));

		core.setupTextView(this, R.id.tvDTDownloadTitle);

		downloadAllButton = (Button) findViewById(R.id.btnDTDownloadAll);
		AssetFileUtils.prepare();
		core.setupButton(downloadAllButton);
		downloadAllButton.setOnClickListener(new DownloadFreeClickListener(this));

		updateDownloadAllVisibility();

		adapter = new DownloadAdapter(this, this);
		listView.setAdapter(adapter);

		refreshList();
	}

	/** {@inheritDoc} */
	@Override
	public void onDestroy() {
		// The listener is removed in both onPause and onDestroy, matching the add in onResume.
		core.getDownloadQueue().removeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		core.getDownloadQueue().removeListener(this);
		super.onPause();
	}

	/** {@inheritDoc} */
	@Override
	public void onResume() {
		super.onResume();
		core.getDownloadQueue().addListener(this);
		core.getDownloadQueue().getPackages(true);
	}

	/** {@inheritDoc} */
	@Override
	public void onStart() {
		super.onStart();
	}
}
