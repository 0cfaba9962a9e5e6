/*
 * Runs the packages screen for the current product. The constructor picks a product, or closes the
 * activity when there is none. It then wires the buy, buy-all and download buttons, starts a
 * package load and attaches the list adapter. updateButtons shows or hides the buy, buy-all,
 * download and downloading areas from the product's bought and download state, and sends code 2 or
 * 3 to activity.configHandler. The static fields lastProductId, loadTask, reloadRequired,
 * progressDialog and pendingRefresh are shared by all instances, so reloadPackages can skip
 * reloading a product already loaded and can keep a load that is still running. refreshContent
 * reacts to news, product changes and package selection.
 */
package com.evverel.android.smartphrase.czech;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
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
import java.util.Iterator;

public class ImpPackages extends ImpActivity {
	
	private TextView buyTitleText;
	private TextView buySubtitleText;
	private TextView priceText;
	private Button buyButton;
	private Button downloadButton;
	private Button buyAllButton;
	private RelativeLayout buyTopLayout;
	private RelativeLayout downloadLayout;
	private RelativeLayout downloadingLayout;
	private LinearLayout buyBottomLayout;
	private ListView listView;
	/**
	 * Static, so it outlives this instance; reloadPackages replaces it each time it starts a new
	 * load task.
	 */
	static ProgressDialog progressDialog;
	private String categoryName;
	private static final String emptyTag = null;
	/**
	 * updateButtons calls scheduleUpdate on it while a download is active, so the download state
	 * is checked again later.
	 */
	private PackagesDelayedHandler progressUpdater = new PackagesDelayedHandler(this);
	
	/**
	 * selectPackage reads this map with key list position + 1 as a Long. reloadPackages replaces
	 * it with an empty Hashtable and hands it to settings before each load.
	 */
	Hashtable packageMap = null;
	
	/**
	 * Set while a download is active. When updateButtons later finds no active download, it clears
	 * the flag and reloads once.
	 */
	private boolean refreshPending = false;
	/**
	 * Set by markPendingRefresh and cleared by updateButtons once every package of the current
	 * product is downloaded.
	 */
	static boolean pendingRefresh = false;
	PackagesListAdapter adapter;
	
	/**
	 * Registered with settings in refreshContent. purchaseHandler is passed to each
	 * requestPurchase call, and updateHandler receives requestRefresh messages.
	 */
	protected Handler downloadHandler = new PackagesLoadHandler(this);
	public Handler purchaseHandler = new PackagesUpdateHandler(this);
	private Handler updateHandler = new PackagesRefreshHandler(this);
	
	/**
	 * Product id whose packages were loaded last. It is static so a new instance can skip
	 * reloading the same product, and the constructor resets it to 0 so the first reloadPackages
	 * always loads.
	 */
	static int lastProductId = 0;
	
	/**
	 * The shared background load. reloadPackages keeps it only while it is running; clearLoadTask
	 * drops it.
	 */
	static PackagesLoadTask loadTask;
	
	/**
	 * Starts true so the first reloadPackages drops any leftover task from an earlier screen and
	 * starts a new load.
	 */
	public static boolean reloadRequired = true; 
	
	/**
	 * Every view field must be found before reloadPackages runs, because reloadPackages first
	 * calls updateButtons, which reads the layouts and buttons. The adapter is created after the
	 * load has started.
	 */
	public ImpPackages(MyActivity activity, ListView listView)
	{
		super(activity);
		lastProductId = 0;
		this.listView = listView;
		
		// With no current product, the first entry of the product map is taken. With no products
		// loaded there is nothing to show, and the screen closes.
		if (settings.getCurrentProduct() == null && settings.getProducts() != null) {
			//products not yet loaded, or proper product not selected
			Iterator<PackageItem> it = settings.getProducts().values().iterator();
			if (it.hasNext()) {
				PackageItem item = it.next();
				settings.setCurrentProduct(item);
			}
		}
		if (settings.getCurrentProduct() == null) {
			// Returning here leaves every view field and the adapter null, so no other method may
			// be used on this instance.
			activity.finish();
			return;
		}
		
		buyButton = (Button)findViewById(R.id.btnDTBuy);
		ButtonTheme.purchase();
		buyButton.setOnClickListener(new PackagesBuyClickListener(this));
		
		buyAllButton = (Button)findViewById(R.id.btnDTBuyAll);
		ButtonTheme.purchase();
		buyAllButton.setOnClickListener(new PackagesBuyAllClickListener(this));
		
		downloadButton = (Button)findViewById(R.id.btnDTDownloadButton);
		ButtonTheme.regular();
		downloadButton.setOnClickListener(new PackagesDownloadClickListener(this));
		
		buyTitleText = (TextView)findViewById(R.id.tvDTBuyTitle);
		// Temporary title; updateButtons overwrites it with the real product price, or clears it
		// for a free item.
		buyTitleText.setText(strings.getText("ANBuyTitle") + " " + strings.getText("AN_INAPP_PRICE_LESSON"));
		
		buySubtitleText = (TextView)findViewById(R.id.tvDTBuySubtitle);
		buySubtitleText.setText(strings.getText("ANBuySubtitle"));
		
		priceText = (TextView)findViewById(R.id.tvPrice);
		priceText.setText(strings.getText("AN_INAPP_PRICE_ALL"));
		
		buyAllButton.setText(strings.getText("ANBuyAll"));
		
		settings.setupTextView(this, R.id.tvDTDownloadText);
		settings.setupDownloadButton(this);
		settings.setupTextView(this, R.id.tvDTDownloadWait);
		
		buyTopLayout = (RelativeLayout)findViewById(R.id.rlBuyTop);
		downloadLayout = (RelativeLayout)findViewById(R.id.rlDownload);
		downloadingLayout = (RelativeLayout)findViewById(R.id.rlDownloading);
		buyBottomLayout = (LinearLayout)findViewById(R.id.llBuyBottom);
		
		reloadPackages();
		adapter = new PackagesListAdapter(this, activity);
		this.listView.setAdapter(adapter);
	}
	
	/**
	 * The dialog is not cancelable, so it can only be dismissed through the close button and its
	 * PackagesFinishListener.
	 */
	static void showNotEnoughSpace(ImpPackages packages)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(packages.activity);
		builder.setMessage(Html.fromHtml(packages.strings.getText("ANDownloadNotEnoughSpace"))).setCancelable(false)
				.setPositiveButton(packages.strings.getText("ANClose"), new PackagesFinishListener(packages));
		builder.create().show();
		// Records that the low-space dialog has been shown, for shared AppUtil state.
		AppUtil.notEnoughSpaceShown = true;
	}
	
	static void markPendingRefresh()
	{
		pendingRefresh = true;
	}
	
	/**
	 * A free item shows the bonus message and makes no purchase. Any other item requests a
	 * purchase of its lowercased payment identifier.
	 */
	static void purchaseCurrentProduct(ImpPackages packages)
	{
		PackageItem product = packages.settings.getCurrentProduct();
		if (packages.settings.getCurrentProduct().isFreeItem()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(packages.activity);
			builder.setMessage(Html.fromHtml(packages.strings.getText("ANBonusMessage"))).setCancelable(true)
					.setPositiveButton(packages.strings.getText("ANClose"), new PackagesDismissDialogListener(packages));
			AlertDialog alert = builder.create();
			if (alert != null)
				alert.show();
		} else {
			String sku = product.getPaymentIdentifier().toLowerCase();
			packages.activity.logIt("requestPurchase " + sku);
			// The request code is the current time in milliseconds cast to int and passed through
			// Math.abs. purchaseHandler receives the result.
			packages.settings.requestPurchase(packages.activity, sku, Math.abs((int) System.currentTimeMillis()),
					product.getCustomLabel(), packages.purchaseHandler);
		}
	}
	
	static void resetLastProduct()
	{
		lastProductId = 0;
	}
	
	// requests the purchase of the bundle with all packages
	static void purchaseAllPackages(ImpPackages packages)
	{
		// The bundle SKU is the fixed lowercase id "all". It matches the key used by
		// AppUtil.getPrice("all") in updateButtons.
		String sku = "ALL".toLowerCase();
		packages.activity.logIt("requestPurchase " + sku);
		packages.settings.requestPurchase(packages.activity, sku, Math.abs((int) System.currentTimeMillis()),
				"AllPackages", packages.purchaseHandler);
	}
	
	/**
	 * Lets the next reloadPackages start a fresh task even if reloadRequired is false.
	 */
	static void clearLoadTask()
	{
		loadTask = null;
	}
	
	/**
	 * Clears the package-selected flag that refreshContent checks. It opens the dual-panel
	 * sentences screen when hosted by ActDualPanelProducts, and ActSentences otherwise.
	 */
	private void openSentences()
	{
		settings.clearPackageSelected();

		if (activity.getClass().equals(ActDualPanelProducts.class))
			startActivity(new Intent(activity.getBaseContext(), ActDualPanelSentences.class));
		else
			startActivity(new Intent(activity.getBaseContext(), ActSentences.class));	
	}
	
	/**
	 * Buttons are refreshed on every call. The load is skipped when there is no pending news, the
	 * products have not changed and the current product id equals lastProductId. Example:
	 * lastProductId 7, current product 7, no news, no change → return right after updateButtons.
	 */
	private void reloadPackages()
	{
		updateButtons();
		if (!settings.hasPendingNews() && (lastProductId == settings.getCurrentProduct().getProductId())
				&& !settings.isProductsChanged())
			return;

		lastProductId = settings.getCurrentProduct().getProductId();
		// The existing task is dropped when a reload is forced, when it has finished, or when it
		// never started. Only a running task survives, so no second load starts while one runs.
		if ((loadTask != null) && reloadRequired) {
			loadTask = null;
		}
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.FINISHED) { 
			loadTask = null;
		}
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.PENDING) { 
			loadTask = null;
		}
		if (loadTask == null) {
			packageMap = new Hashtable();
			settings.setPackageMap(packageMap);
			// Cleared so a later reloadPackages keeps this task while it is still running.
			reloadRequired = false;
			loadTask = new PackagesLoadTask(this);
			// The wait dialog is built on activity.appContext and can be cancelled;
			// PackagesCancelListener handles the cancel.
			progressDialog = ProgressDialog.show(activity.appContext, null, strings
					.getText("ANWait"));
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new PackagesCancelListener(this));
			// From Honeycomb on, AsyncTask.execute runs tasks one at a time. The thread pool
			// executor lets this load run alongside other tasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
			else
				loadTask.execute((Object[]) null);
		}
	}
	
	/**
	 * Buy and buy-all both show only when the product is not bought. Download shows only when the
	 * product is bought, not fully downloaded and no download is active. Example: bought, 2 of 5
	 * packages on disk, no active item → the download area is visible and the buy areas are gone.
	 */
	final void updateButtons()
	{
		PackageItem product = settings.getCurrentProduct();
		PackageItem item = settings.getCurrentDownload();
		boolean shouldBuy = !product.hasBeenBought();
		boolean shouldBuyAll = !product.hasBeenBought();
		boolean shouldDownload = product.hasBeenBought() &&
				!settings.allDownloaded(product) &&
				(item == null ||
				!item.isActive());
		boolean downloadActive = item != null &&
				item.isActive();
		String productPrice = AppUtil.getPrice(settings.getCurrentProduct().getPaymentIdentifier().toLowerCase());
		String allPrice = AppUtil.getPrice("all");
		Message msg = new Message();
		if (shouldBuy) {
			// Code 2 while the product is unbought and 3 once it is bought, each with this class
			// name, so configHandler knows which screen sent it.
			msg.what = 2;
			msg.obj = getClass().getName();
			activity.configHandler.sendMessage(msg);
			buyTopLayout.setVisibility(View.VISIBLE);
			// A free item gets an empty title and a gold bonus button, with no price shown.
			if (product.isFreeItem()) {
				buyTitleText.setText("");
				buyButton.setText(strings.getText("ANBuyBonus"));
				buyButton.setBackgroundResource(R.drawable.button_gold);
				buyButton.setClickable(true);
			} else {
				buyTitleText.setText(strings.getText("ANBuyTitle") + " " + productPrice);
				buyButton.setText(strings.getText("ANBuy"));
				// UNKNOWN_PRICE is the price string compared for the red button; any other price gives
				// the blue button.
				if (productPrice.equals(AppUtil.UNKNOWN_PRICE))
					buyButton.setBackgroundResource(R.drawable.button_red);
				else
					buyButton.setBackgroundResource(R.drawable.button_blue);
				buyButton.setClickable(true);
			}
		}
		else {
			msg.what = 3;
			msg.obj = getClass().getName();
			activity.configHandler.sendMessage(msg);
			buyTopLayout.setVisibility(View.GONE);
		}

		if (shouldBuyAll) {
			if (allPrice.equals(AppUtil.UNKNOWN_PRICE))
				buyAllButton.setBackgroundResource(R.drawable.button_red);
			else
				buyAllButton.setBackgroundResource(R.drawable.button_blue);
			buyBottomLayout.setVisibility(View.VISIBLE);
			// The view is looked up again, and the bundle price is shown next to the buy-all
			// button.
			priceText = (TextView)findViewById(R.id.tvPrice);
			priceText.setText(allPrice);
		} else buyBottomLayout.setVisibility(View.GONE);
	
		if (shouldDownload) {
			downloadLayout.setVisibility(View.VISIBLE);
		}
		else
			downloadLayout.setVisibility(View.GONE);

		if (downloadActive) {
			refreshPending = true;
			downloadingLayout.setVisibility(View.VISIBLE);
			// Example: a download starts, so refreshPending becomes true. A later call finds no
			// active item, hides the downloading area and reloads once.
			progressUpdater.scheduleUpdate();
		}
		else {
			downloadingLayout.setVisibility(View.GONE);
			if (refreshPending) {
				refreshPending = false;
				reloadPackages();
			}
		}
		// The flag stays set until the whole product is downloaded.
		if (pendingRefresh && settings.allDownloaded(product))
			pendingRefresh = false;
	}

	/**
	 * Shows the product name and redraws the list. It routes settings' messages to
	 * downloadHandler, then handles news, reloads and package selection in that order.
	 */
	protected final void refreshContent()
	{
		TextView productNameTV = (TextView)findViewById(R.id.tvDTRootTitle);
		productNameTV.setText(settings.getCurrentProduct().getName());
		if (adapter != null)
			adapter.notifyDataSetChanged();
		
		settings.setHandler(downloadHandler);
		
		// An empty string means there is no news to show.
		if (!"".equals(settings.getNews2show())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(Html.fromHtml(settings.getNews2show())).setCancelable(false).setPositiveButton(
					strings.getText("ANOK"), new PackagesNoopDialogListener(this));
			// The builder already holds the message, so the news can be cleared before the dialog
			// is shown.
			settings.clearNews();
			AlertDialog alert = builder.create();
			alert.setTitle(strings.getText("ANNew"));
			alert.setIcon(android.R.drawable.ic_dialog_alert);
			alert.show();
		}
		if (settings.hasPendingNews()) {
			reloadPackages();
			// Cleared only after the reload, because reloadPackages checks hasPendingNews to
			// decide whether to reload.
			settings.setPendingNews(false);
		}
		else
			if (settings.isProductsChanged())
				reloadPackages();
		if (settings.isPackageSelected())
			openSentences();
		if (settings.getCategory() != null)
			categoryName = settings.getCategory().getLabelDefault();
	}
	
	/**
	 * List position 0 maps to map key 1; the value is cast to ProductItem and set as the category.
	 */
	protected final void selectPackage(long position)
	{
		ProductItem item = (ProductItem) packageMap.get(position + 1L);
		settings.setCategory(item);
		openSentences();
	}

	public final void requestRefresh()
	{
		// Sends 1 when settings reports the app stopped, otherwise 0.
		updateHandler.sendEmptyMessage(settings.isStopped() ? 1 : 0);
	}
}
