/*
 * Runs the sentence list for the current category. The constructor wires the buy and download
 * buttons, makes sure a sentence position is set, loads sentences from the package's cursor into
 * sentenceMap and attaches the adapter. updateButtons mirrors the product's bought and download
 * state and reloads the sentences once an active download ends. Selection is kept in settings as a
 * 1-based sentence position. selectSentence scrolls the list to a chosen sentence, and
 * refreshSelection redraws when the position changes. Clicking a sentence either refreshes the
 * embedded karaoke pane or opens ActKaraoke.
 */
package com.evverel.android.smartphrase.czech;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import java.util.Hashtable;

public class ImpSentences extends ImpActivity {
	
	private ListView listView;
	private SentenceAdapter adapter;
	private Button buyButton;
	private Button downloadButton;
	private RelativeLayout downloadLayout;
	private RelativeLayout downloadingLayout;
	private LinearLayout headerLayout;
	
	/**
	 * updateButtons schedules it while a download is active, so the buttons are checked again
	 * later.
	 */
	private DelayedActionHandler buttonsUpdater = new DelayedActionHandler(this);

	/**
	 * Scheduled by refreshSelection each time the selected sentence changes.
	 */
	private ShortDelayedActionHandler notifier = new ShortDelayedActionHandler(this);
	
	/**
	 * Keys are Long values 1..n in cursor order; it is handed to settings as the phrase map.
	 */
	Hashtable sentenceMap = null;
	
	/**
	 * Set while a download is active. When it ends, updateButtons clears the flag first and then
	 * reloads the sentences, so the reload's own updateButtons call does not reload again.
	 */
	private boolean downloadActive = false;
	/**
	 * Shared by all instances. It is cleared, after refreshing the karaoke sentence, once every
	 * package of the product is downloaded.
	 */
	static boolean karaokePending = false;
	
	/**
	 * Starts at -1, so the first refreshSelection redraws for any stored position except -1.
	 */
	private long lastSelectedId = -1;
	private long selectedId = -1;
	
	/**
	 * The 0-based list row of the selected sentence, set by selectSentence.
	 */
	int selectedPosition = 0;
	
	private ImpKaraoke karaoke = null;
	
	protected Handler sentenceHandler = new SentencesRefreshHandler(this);
	public Handler purchaseHandler = new SentencesHandler(this);
	private Handler updateHandler = new SentencesUpdateHandler(this);
	
	/**
	 * The layouts must be found before reloadSentences, because it ends with updateButtons, which
	 * uses them.
	 */
	public ImpSentences(MyActivity activity, ListView listView)
	{
		super(activity);
		this.listView = listView;
		buyButton = (Button)findViewById(R.id.btnDTBuy);
		ButtonTheme.purchase();
		buyButton.setOnClickListener(new SentencesBuyClickListener(this));
		downloadButton = (Button)findViewById(R.id.btnDTDownloadButton);
		ButtonTheme.regular();
		downloadButton.setOnClickListener(new SentencesDownloadClickListener(this));
		buyButton.setText(strings.getText("ANBuy"));
		settings.setupTextView(this, R.id.tvDTDownloadText);
		settings.setupDownloadButton(this);
		settings.setupTextView(this, R.id.tvDTDownloadWait);
		
		downloadLayout = (RelativeLayout)findViewById(R.id.rlDownload);
		downloadingLayout = (RelativeLayout)findViewById(R.id.rlDownloading);
		
		// Position 0 means no sentence is selected, so selection starts at the first sentence.
		if (settings.getSentencePosition() == 0)
			settings.setSentencePosition(1);
		reloadSentences();
		adapter = new SentenceAdapter(this, activity);
		this.listView.setAdapter(adapter);
	}
	
	/**
	 * The dialog is not cancelable; only its close button, with SentencesFinishDialogListener,
	 * dismisses it.
	 */
	static void showNotEnoughSpace(ImpSentences sentences)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(sentences.activity);
		builder.setMessage(Html.fromHtml(sentences.strings.getText("ANDownloadNotEnoughSpace"))).setCancelable(false)
				.setPositiveButton(sentences.strings.getText("ANClose"), new SentencesFinishDialogListener(sentences));
		AlertDialog alert = builder.create();
		if (alert != null)
			alert.show();
		AppUtil.notEnoughSpaceShown = true;
	}
	
	/**
	 * A free item shows the bonus message; any other item requests a purchase of its lowercased
	 * payment identifier, with a clock-based request code and purchaseHandler for the result.
	 */
	static void purchaseCurrentProduct(ImpSentences sentences)
	{
		PackageItem product = sentences.settings.getCurrentProduct();
		if (product.isFreeItem()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(sentences.activity);
			builder.setMessage(Html.fromHtml(sentences.strings.getText("ANBonusMessage"))).setCancelable(true)
					.setPositiveButton(sentences.strings.getText("ANClose"), new SentencesDismissDialogListener(sentences));
			AlertDialog alert = builder.create();
			if (alert != null)
				alert.show();
		} else {
			String sku = product.getPaymentIdentifier().toLowerCase();
			sentences.activity.logIt("requestPurchase " + sku);
			sentences.settings.requestPurchase(sentences.activity, sku, Math.abs((int) System.currentTimeMillis()),
					product.getCustomLabel(), sentences.purchaseHandler);
		}
	}
	
	/**
	 * Same rules as the packages screen but with a single buy button. The price label shows the
	 * category label followed by the product price.
	 */
	final void updateButtons()
	{
		PackageItem product = settings.getCurrentProduct();
		PackageItem item = settings.getCurrentDownload();
		boolean shouldBuy = !product.hasBeenBought();
		boolean shouldDownload = product.hasBeenBought() &&
				!settings.allDownloaded(product) &&
				(item == null ||
				!item.isActive());
		boolean downloadActive = (item != null) &&
				item.isActive();
		Message msg = new Message();
		if (shouldBuy) {
			msg.what = 2;
			msg.obj = getClass().getName();
			activity.configHandler.sendMessage(msg);
			String price = AppUtil.getPrice(settings.getCurrentProduct().getPaymentIdentifier().toLowerCase());
			buyButton.setVisibility(View.VISIBLE);
			if (product.isFreeItem()) {
				buyButton.setText(strings.getText("ANBuyBonus"));
				buyButton.setBackgroundResource(R.drawable.button_gold);
				buyButton.setClickable(true);
			} else {
				TextView labelText = (TextView)findViewById(R.id.tvLabel);
				labelText.setText(settings.getCategory().getLabelDefault() + " " + price);
				buyButton.setText(strings.getText("ANBuy"));
				// An unknown price gives a red button; any other price gives a blue one.
				if (price.equals(AppUtil.UNKNOWN_PRICE))
					buyButton.setBackgroundResource(R.drawable.button_red);
				else
					buyButton.setBackgroundResource(R.drawable.button_blue);
				buyButton.setClickable(true);
			}
		} else {
			msg.what = 3;
			msg.obj = getClass().getName();
			activity.configHandler.sendMessage(msg);
			buyButton.setVisibility(View.GONE);
		}
		
		if (shouldDownload) {
			downloadLayout.setVisibility(View.VISIBLE);
		}
		else
			downloadLayout.setVisibility(View.GONE);

		if (downloadActive) {
			this.downloadActive = true;
			downloadingLayout.setVisibility(View.VISIBLE);
			// Example: a download is active, so the flag is set and a check is scheduled. A later
			// call finds it ended and reloads the sentences.
			buttonsUpdater.schedule();
		}
		else {
			downloadingLayout.setVisibility(View.GONE);
			if (this.downloadActive) {
				this.downloadActive = false;
				reloadSentences();
			}
		}
		if (karaokePending && settings.allDownloaded(product)) {
			if (karaoke != null)
				karaoke.refreshSentence();
			karaokePending = false;
		}
	}

	public final int getHeaderHeight()
	{
		// Returns 0 while no header layout is set.
		return headerLayout != null ? headerLayout.getHeight() : 0;
	}

	/**
	 * Sentence positions are 1-based and values below 1 are clamped to 1. Example: sentence 5 gives
	 * list position 4.
	 * When the position is at or past the last visible row, the list scrolls so it shows; visible
	 * 0..3 with position 4 gives setSelection(2).
	 */
	public final void selectSentence(long sentence)
	{
		selectedId = sentence < 1L ? 1L : sentence;
		if (selectedId > 0) {
			selectedPosition = (int)(selectedId - 1);
			adapter.notifyDataSetChanged();
			int visibleStart = listView.getFirstVisiblePosition();
			int visibleEnd = listView.getLastVisiblePosition();
			// A negative last visible position means no rows are laid out yet, so no scrolling is
			// done.
			if (visibleEnd >= 0) {
				// A row above the first visible one is scrolled to the top of the list.
				if (selectedPosition < visibleStart)
					listView.setSelection(selectedPosition);
				else
					if (selectedPosition >= visibleEnd)
						listView.setSelection(visibleStart + (selectedPosition - visibleEnd) + 1);
			}
		}
	}

	protected final void onSentenceClick(View view, long pos)
	{
		// The list row is 0-based and the stored position 1-based. Example: row 0 → sentence 1.
		Long position =  pos + 1L;
		settings.setSentencePosition(position);
		// In dual-panel mode the karaoke pane is embedded and refreshed in place, and karaoke must
		// have been set. Otherwise a separate karaoke activity opens.
		if (settings.isDualPanel()) {
			karaoke.refreshSentence();
		}
		else
			startActivity(new Intent(view.getContext(), ActKaraoke.class));
	}
	
	public final void setKaraoke(ImpKaraoke karaoke)
	{
		this.karaoke = karaoke;
	}
	
	/**
	 * Routes settings' messages to sentenceHandler, shows the category label and redraws the list.
	 * It reloads only when the SKUs changed.
	 */
	public final void refreshContent()
	{
		settings.setHandler(sentenceHandler);
		TextView categoryNameTV = (TextView)findViewById(R.id.tvLabel);
		categoryNameTV.setText(settings.getCategory().getLabelDefault());
		if (adapter != null)
			adapter.notifyDataSetChanged();
		if (settings.isSkuChanged())
			reloadSentences();
	}
	
	/**
	 * Rebuilds sentenceMap with keys 1..n. A sentence counts as selected when its "M" sound file
	 * exists. An unset sentence position becomes 1, or -1 when the category has no sentences.
	 */
	public final void reloadSentences()
	{
		// The SKU flag is cleared first, so refreshContent does not reload again until the next
		// change.
		settings.setSkuChanged(false);
		sentenceMap = new Hashtable();
		Cursor cursor = strings.querySentencesByPackage(settings.getCategory().getPackageId());
		if (cursor.moveToFirst()) {
			do {
				PackageSounds item = new PackageSounds(settings.getSoundsDir(), cursor);
				item.setSelected(AppUtil.fileExists(item.getSoundPath("M")));
				sentenceMap.put((long)(sentenceMap.size() + 1), item);
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		settings.setPhraseMap(sentenceMap);
		if (settings.getSentencePosition() == 0L) {
			if (sentenceMap.size() > 0)
				settings.setSentencePosition(1L);
			else
				settings.setSentencePosition(-1L);
		}
		// This may call reloadSentences again once, when a download has just ended.
		updateButtons();
	}
	
	/**
	 * Redraws only when the selected sentence differs from the one last drawn.
	 */
	public final void refreshSelection()
	{
		if (lastSelectedId != settings.getSentencePosition()) {
			listView.invalidateViews();
			adapter.notifyDataSetChanged();
			// Example: stored 3 and position 3 → nothing happens; position 5 → redraw, store 5 and
			// schedule the notifier.
			lastSelectedId = settings.getSentencePosition();
			notifier.schedule();
		}
	}
	
	public final void requestRefresh()
	{
		// Sends 1 when settings reports the app stopped, otherwise 0.
		updateHandler.sendEmptyMessage(settings.isStopped() ? 1 : 0);
	}
}
