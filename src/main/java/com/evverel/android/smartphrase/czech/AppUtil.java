package com.evverel.android.smartphrase.czech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evverel.android.smartphrase.czech.billing.BillingHelper;
import com.evverel.android.smartphrase.english.R;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The app-wide core: persisted settings, the translator, what the screens have chosen, the
 * download queue, paths, billing, ads and delayed launches.
 */
public final class AppUtil {

	private static final String TAG = "SmartPhrase";

	/**
	 * Base URL of the content server when the "serverAddress" setting is not set.
	 */
	static final String DEFAULT_SERVER = "http://127.0.0.1:8087";

	/**
	 * The sales type this build reports to the server (GetNews, GetUpsalesInfo); 1 shows ads
	 * first.
	 */
	static final int SALES_TYPE = 1;

	/**
	 * Price shown while a SKU's price is unknown.
	 */
	static final String UNKNOWN_PRICE = "$?.00";

	private static AppUtil instance;
	private static AppCache appCache;

	static boolean finishOnResume;
	static boolean purchasesToLoad = true;
	static boolean notEnoughSpaceShown;
	static boolean trialMode;
	static volatile boolean purchaseRunning;
	static volatile boolean skuDetailsRunning;
	static Map<String, String> skuPrices = new Hashtable<String, String>();
	static List<String> ownedSkus = new Vector<String>();

	private static boolean billingReady;
	private static final List<String> extraSkus = new Vector<String>();
	private static final Set<String> requestedSkus = new HashSet<String>();
	private static final Hashtable<String, String[]> orderIds = new Hashtable<String, String[]>();

	MyActivity activity;
	Handler handler = new UiHandler(this);
	Handler uiHandler;
	volatile long timestamp;

	private Context context;
	private SharedPreferences prefs;
	private DatabaseAccess translator;
	private BillingHelper billingHelper;
	private final DownloadQueue downloadQueue = new DownloadQueue(this);
	private Handler screenHandler;

	// persisted settings and counters
	private int goToNext = 1;
	private int repeatInterval = 2;
	private boolean repeat = true;
	private boolean repeatLesson = false;
	private boolean highlight1 = true;
	private boolean highlight2 = true;
	private boolean highlight3 = true;
	private boolean text4 = false;
	private boolean idleTimerDisabled = false;
	private int versionCode = 0;
	private boolean soundsOnSdCard = false;
	private boolean firstTimeLaunched = false;
	private int launchCount = 0;
	private long firstLaunchTime = 0;
	private long playTime = 0;
	private int sentCount = 0;

	// screen state
	private Hashtable products;
	private PackageItem currentProduct;
	private ProductItem category;
	private long sentencePosition;
	private long lastSync;
	private Hashtable phraseMap;
	private Hashtable packageMap;
	private boolean dualPanel;
	private volatile boolean ready;
	private volatile boolean handled;
	private volatile boolean stopped;
	private volatile boolean productsChanged;
	private volatile boolean skuChanged;
	private volatile boolean pendingNews;
	private volatile boolean newsFlag;
	private boolean packageSelected;
	private boolean inappUpdated;
	private int unlockLevel;
	private long lastUpsaleAnswerTime;
	private String news2show = "";
	private final Vector<String> newsIds = new Vector<String>();

	public static synchronized AppUtil getInstance() {
		if (instance == null)
			instance = new AppUtil();
		return instance;
	}

	/**
	 * Replaces the shared instance by a fresh one (after a restart); the lessons' billing cache is
	 * read again.
	 */
	public static synchronized AppUtil newInstance() {
		appCache = null;
		instance = new AppUtil();
		return instance;
	}

	/* ---------------- logging ---------------- */

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void logError(String msg, Exception e) {
		Log.e(TAG, msg, e);
	}

	public static void logv() {
	}

	public static void trace() {
	}

	/* ---------------- start and settings ---------------- */

	public final void init(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public final void initSettings() {
		goToNext = prefs.getInt("goToNext", goToNext);
		repeatInterval = prefs.getInt("repeatInterval", repeatInterval);
		repeat = prefs.getBoolean("repeat", repeat);
		repeatLesson = prefs.getBoolean("repeatLesson", repeatLesson);
		highlight1 = prefs.getBoolean("highlight1", highlight1);
		highlight2 = prefs.getBoolean("highlight2", highlight2);
		highlight3 = prefs.getBoolean("highlight3", highlight3);
		text4 = prefs.getBoolean("text4", text4);
		idleTimerDisabled = prefs.getBoolean("idleTimerDisabled", idleTimerDisabled);
		versionCode = prefs.getInt("versionCode", versionCode);
		soundsOnSdCard = prefs.getBoolean("soundsOnSdCard", soundsOnSdCard);
		firstTimeLaunched = prefs.getBoolean("firstTimeLaunched", firstTimeLaunched);
		launchCount = prefs.getInt("launchCount", launchCount);
		firstLaunchTime = prefs.getLong("firstLaunchTime", firstLaunchTime);
		playTime = prefs.getLong("playTime", playTime);
		sentCount = prefs.getInt("sentCount", sentCount);
	}

	public final void saveSettings() {
		prefs.edit()
				.putInt("goToNext", goToNext)
				.putInt("repeatInterval", repeatInterval)
				.putBoolean("repeat", repeat)
				.putBoolean("repeatLesson", repeatLesson)
				.putBoolean("highlight1", highlight1)
				.putBoolean("highlight2", highlight2)
				.putBoolean("highlight3", highlight3)
				.putBoolean("text4", text4)
				.putBoolean("idleTimerDisabled", idleTimerDisabled)
				.putInt("versionCode", versionCode)
				.putBoolean("soundsOnSdCard", soundsOnSdCard)
				.putBoolean("firstTimeLaunched", firstTimeLaunched)
				.putInt("launchCount", launchCount)
				.putLong("firstLaunchTime", firstLaunchTime)
				.putLong("playTime", playTime)
				.putInt("sentCount", sentCount)
				.commit();
	}

	/**
	 * Writes every settings key with its current (on a first launch: default) value.
	 */
	public final void saveSettingKeys() {
		saveSettings();
	}

	/**
	 * Read at each call, so a changed setting applies at once.
	 */
	public final String getServerAddress() {
		return prefs.getString("serverAddress", DEFAULT_SERVER);
	}

	public final int getGoToNext() { return goToNext; }
	public final void setGoToNext(int goToNext) { this.goToNext = goToNext; }
	public final int getRepeatInterval() { return repeatInterval; }
	public final void setRepeatInterval(int repeatInterval) { this.repeatInterval = repeatInterval; }
	public final boolean isRepeat() { return repeat; }
	public final void setRepeat(boolean repeat) { this.repeat = repeat; }
	public final boolean isRepeatLesson() { return repeatLesson; }
	public final void setRepeatLesson(boolean repeatLesson) { this.repeatLesson = repeatLesson; }
	public final boolean isHighlight1() { return highlight1; }
	public final void setHighlight1(boolean highlight1) { this.highlight1 = highlight1; }
	public final boolean isHighlight2() { return highlight2; }
	public final void setHighlight2(boolean highlight2) { this.highlight2 = highlight2; }
	public final boolean isHighlight3() { return highlight3; }
	public final void setHighlight3(boolean highlight3) { this.highlight3 = highlight3; }
	public final boolean isText4() { return text4; }
	public final void setText4(boolean text4) { this.text4 = text4; }
	public final boolean isIdleTimerDisabled() { return idleTimerDisabled; }
	public final void setIdleTimerDisabled(boolean idleTimerDisabled) { this.idleTimerDisabled = idleTimerDisabled; }
	public final int getVersionCode() { return versionCode; }
	public final void setVersionCode(int versionCode) { this.versionCode = versionCode; }
	public final boolean isSoundsOnSdCard() { return soundsOnSdCard; }
	public final void setSoundsOnSdCard(boolean soundsOnSdCard) { this.soundsOnSdCard = soundsOnSdCard; }
	public final boolean isFirstTimeLaunched() { return firstTimeLaunched; }
	public final void setFirstTimeLaunched(boolean firstTimeLaunched) { this.firstTimeLaunched = firstTimeLaunched; }
	public final int getLaunchCount() { return launchCount; }
	public final long getFirstLaunchTime() { return firstLaunchTime; }
	public final long getPlayTime() { return playTime; }
	public final int getSentCount() { return sentCount; }

	public final void incrementLaunchCount() {
		launchCount++;
		if (firstLaunchTime == 0)
			firstLaunchTime = System.currentTimeMillis();
	}

	public final void addPlayTime(long ms) {
		playTime += ms;
	}

	/**
	 * A sentence started playing.
	 */
	public final void markPlayStart() {
		sentCount++;
	}

	/* ---------------- translator and views ---------------- */

	public final DatabaseAccess getTranslator() {
		return translator;
	}

	public final void setTranslator(DatabaseAccess translator) {
		this.translator = translator;
	}

	/**
	 * The view's layout text is the T_TEXTS key; it is replaced by its translation.
	 */
	public final void setupTextView(Activity a, int viewId) {
		setupText((TextView) a.findViewById(viewId));
	}

	public final void setupTextViewWithPrefix(Activity a, int viewId, String prefix, String suffix) {
		TextView v = (TextView) a.findViewById(viewId);
		v.setText(prefix + translator.getText(v.getText().toString()) + suffix);
	}

	public final void setupText(TextView v) {
		v.setText(translator.getText(v.getText().toString()));
	}

	public final void setupCheckBox(CheckBox c) {
		setupText(c);
	}

	/**
	 * Translates the button's key and applies the background chosen by ButtonTheme.
	 */
	public final void setupButton(Button b) {
		b.setText(translator.getText(b.getText().toString()));
		b.setBackgroundResource(ButtonTheme.background);
	}

	public final void setupDownloadButton(Activity a) {
		setupButton((Button) a.findViewById(R.id.btnDTDownloadButton));
	}

	/* ---------------- screen state ---------------- */

	public final Hashtable getProducts() { return products; }

	/**
	 * Keeps the product map (Long 1..n -> PackageItem) and the screen that gets billing results.
	 */
	public final void setProducts(Hashtable products, MyActivity activity, Handler h) {
		this.products = products;
		this.activity = activity;
		this.uiHandler = h;
	}

	public final PackageItem getProductById(int productId) {
		if (products == null)
			return null;
		for (PackageItem item : (Collection<PackageItem>) products.values()) {
			if (item.getProductId() == productId)
				return item;
		}
		return null;
	}

	public final PackageItem getCurrentProduct() { return currentProduct; }
	public final void setCurrentProduct(PackageItem product) { this.currentProduct = product; }
	public final ProductItem getCategory() { return category; }
	public final void setCategory(ProductItem category) { this.category = category; }
	public final long getSentencePosition() { return sentencePosition; }
	public final void setSentencePosition(long sentencePosition) { this.sentencePosition = sentencePosition; }
	public final long getLastSync() { return lastSync; }
	public final void setLastSync(long lastSync) { this.lastSync = lastSync; }
	public final Hashtable getPhraseMap() { return phraseMap; }
	public final void setPhraseMap(Hashtable phraseMap) { this.phraseMap = phraseMap; }
	public final void setPackageMap(Hashtable packageMap) { this.packageMap = packageMap; }
	public final boolean isDualPanel() { return dualPanel; }
	public final void setDualPanel(boolean dualPanel) { this.dualPanel = dualPanel; }
	public final boolean isReady() { return ready; }
	public final void setReady(boolean ready) { this.ready = ready; }
	public final boolean isProductsChanged() { return productsChanged; }
	public final void setProductsChanged(boolean productsChanged) { this.productsChanged = productsChanged; }
	public final boolean isSkuChanged() { return skuChanged; }
	public final void setSkuChanged(boolean skuChanged) { this.skuChanged = skuChanged; }
	public final boolean hasPendingNews() { return pendingNews; }
	public final void setPendingNews(boolean pendingNews) { this.pendingNews = pendingNews; }
	public final void setNewsFlag(boolean newsFlag) { this.newsFlag = newsFlag; }
	public final boolean isPackageSelected() { return packageSelected; }
	public final void setPackageSelected(boolean packageSelected) { this.packageSelected = packageSelected; }
	public final void clearPackageSelected() { packageSelected = false; }
	public final boolean isInappUpdated() { return inappUpdated; }
	public final void setInappUpdated(boolean inappUpdated) { this.inappUpdated = inappUpdated; }
	public final void setUnlockLevel(int unlockLevel) { this.unlockLevel = unlockLevel; }
	public final Handler getHandler() { return screenHandler; }
	public final void setHandler(Handler h) { this.screenHandler = h; }

	/**
	 * Re-arms the one-shot purchases load of the products screen (see purchasesToLoad).
	 */
	public static void reset() {
		purchasesToLoad = true;
	}

	/**
	 * Items were marked bought (vouchers): the lists reload.
	 */
	public final void commitProducts() {
		productsChanged = true;
		saveSettings();
	}

	public final boolean allDownloaded(PackageItem product) {
		return product.isFullyDownloaded();
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	/* ---------------- news ---------------- */

	/**
	 * Adds a news text from GetNews unless its id was already shown (ids kept in the settings).
	 */
	public final void addNews(String id, String content) {
		if (id == null || content == null || newsIds.contains(id)
				|| ("," + prefs.getString("newsIds", "") + ",").contains("," + id + ","))
			return;
		newsIds.add(id);
		news2show = news2show.length() == 0 ? content : news2show + "<br/><br/>" + content;
	}

	public final String getNews2show() {
		return news2show;
	}

	/**
	 * The news shown is consumed: its ids are stored so it never shows again.
	 */
	public final void clearNews() {
		String seen = prefs.getString("newsIds", "");
		for (String id : newsIds)
			seen = seen.length() == 0 ? id : seen + "," + id;
		prefs.edit().putString("newsIds", seen).commit();
		newsIds.clear();
		news2show = "";
	}

	/* ---------------- download queue ---------------- */

	public final DownloadQueue getDownloadQueue() {
		return downloadQueue;
	}

	/**
	 * Queues a product for download, pending unless it is already being worked on.
	 */
	public final void addProduct(PackageItem item) {
		downloadQueue.add(item);
		if (!item.isActive())
			item.markPending();
	}

	public final PackageItem getCurrentDownload() {
		return downloadQueue.current;
	}

	public final void resetDownloads() {
		downloadQueue.clear();
		downloadQueue.paused = false;
	}

	/**
	 * Holds the queue while the downloads reset question is open; either answer ends it.
	 */
	public final void pauseDownloads() {
		downloadQueue.paused = true;
	}

	public final void markClosing() {
		downloadQueue.paused = false;
	}

	public final void markHandled() {
		handled = true;
	}

	public final boolean isHandled() {
		return handled;
	}

	/**
	 * Downloads stopped for lack of space: the listening screens show the dialog (once, see
	 * isStopped).
	 */
	public final void notifyNoSpace() {
		stopped = true;
		downloadQueue.refresh();
	}

	/**
	 * True for the first screen that asks after the downloads stopped (it shows the dialog), so
	 * refreshes queued before the dialog shows do not show it again.
	 */
	public final synchronized boolean isStopped() {
		if (!stopped || notEnoughSpaceShown)
			return false;
		notEnoughSpaceShown = true;
		return true;
	}

	public final void onPackageInstalled() {
		productsChanged = true;
		skuChanged = true;
		pendingNews = true;
	}

	public final void refreshContent() {
		downloadQueue.refresh();
	}

	/* ---------------- paths and device ---------------- */

	public final String getSoundsDir() {
		return context.getFilesDir() + "/sounds";
	}

	public final String getStoragePath() {
		return context.getFilesDir() + "/download/";
	}

	public final void createDownloadDir() {
		new File(getStoragePath()).mkdirs();
	}

	public final String getDataDir() {
		return context.getFilesDir().getPath();
	}

	public final String getPackageName() {
		return context.getPackageName();
	}

	public final String getAndroidId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public final String getPhoneId() {
		return getAndroidId();
	}

	public final int getSalesType() {
		return SALES_TYPE;
	}

	public final boolean isSalesFirst() {
		return SALES_TYPE == 1;
	}

	public static boolean isTablet(Context c) {
		int size = c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean detectDualPanel(Activity a) {
		return isTablet(a);
	}

	public static void initCache(Context c) {
		if (appCache == null)
			appCache = new AppCache(c);
	}

	public static AppCache getAppCache() {
		return appCache;
	}

	/* ---------------- delayed launch ---------------- */

	/**
	 * Starts the activity after the given seconds (and not while karaoke is on screen); a newer
	 * request cancels older ones.
	 */
	public final void launchDelayed(Class<? extends Activity> cls, int seconds, Hashtable extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			for (Enumeration keys = extras.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				Object value = extras.get(key);
				if (value instanceof Integer)
					intent.putExtra(key, ((Integer) value).intValue());
				else
					intent.putExtra(key, String.valueOf(value));
			}
		}
		long now = System.currentTimeMillis();
		timestamp = now;
		new DelayedLaunchThread(this, now + seconds * 1000L, intent).start();
	}

	/* ---------------- billing ---------------- */

	public final boolean isBillingActive() {
		return billingHelper != null;
	}

	/**
	 * Sets the billing helper up once; a successful setup arms isBillingReady.
	 */
	public final void startBilling(MyActivity a) {
		if (billingHelper != null)
			return;
		activity = a;
		billingHelper = new BillingHelper(a.getApplicationContext());
		billingReady = !billingHelper.startSetup().isFailure();
		log("billing setup: " + billingReady);
	}

	public static boolean isBillingReady() {
		return billingReady;
	}

	public static void resetBilling() {
		billingReady = false;
	}

	public static boolean isPurchaseRunning() {
		return purchaseRunning;
	}

	/**
	 * All SKUs: the products' payment identifiers (lower case, free ones left out), "all" and the
	 * upsale extras.
	 */
	public final List<String> getSkuList() {
		Vector<String> skus = new Vector<String>();
		if (products != null) {
			for (PackageItem item : (Collection<PackageItem>) products.values()) {
				String sku = item.getPaymentIdentifier();
				if (sku != null && !item.isFreeItem() && !skus.contains(sku.toLowerCase()))
					skus.add(sku.toLowerCase());
			}
		}
		skus.add("all");
		for (String sku : extraSkus) {
			if (!skus.contains(sku))
				skus.add(sku);
		}
		return skus;
	}

	/**
	 * SKUs whose details were not asked for since initLists and have no price yet; empty once all
	 * were asked for.
	 */
	public final List<String> getAvailableSkus() {
		Vector<String> skus = new Vector<String>();
		for (String sku : getSkuList()) {
			if (!requestedSkus.contains(sku) && (skuPrices == null || !skuPrices.containsKey(sku)))
				skus.add(sku);
		}
		return skus;
	}

	public static void addExtraSku(String sku) {
		if (!extraSkus.contains(sku))
			extraSkus.add(sku);
	}

	public static void initLists() {
		skuPrices = new Hashtable<String, String>();
		ownedSkus = new Vector<String>();
		requestedSkus.clear();
	}

	public static String getPrice(String sku) {
		Map<String, String> prices = skuPrices;
		if (prices != null && sku != null && prices.containsKey(sku))
			return prices.get(sku);
		return UNKNOWN_PRICE;
	}

	public static void putOrderId(String sku, String orderId, String payload) {
		orderIds.put(sku.toLowerCase(), new String[] { orderId, payload });
	}

	/**
	 * Queries the owned purchases; results go to uiHandler through PurchasesCallback.
	 */
	public final void setActivityAndLoad(MyActivity a, Handler h) {
		activity = a;
		uiHandler = h;
		if (billingHelper != null && billingHelper.isSetupDone())
			billingHelper.queryInventoryAsync(false, getSkuList(), new PurchasesCallback(this));
		else
			log("getPurchases: billing not set up");
	}

	public final void refreshPurchases() {
		setActivityAndLoad(activity, uiHandler);
	}

	/**
	 * Queries prices of the SKUs; h gets 3 when done, or after 2.5 s if the answer is late.
	 */
	public final void loadSkuDetailsList(List<String> skus, Handler h) {
		uiHandler = h;
		skuDetailsRunning = true;
		for (String sku : skus)
			requestedSkus.add(sku.toLowerCase());
		if (billingHelper != null && billingHelper.isSetupDone())
			billingHelper.queryInventoryAsync(true, skus, new SkuDetailsCallback(this));
		else
			log("getSkuDetails: billing not set up");
		new Thread(new DelayedMessageTask(this, h)).start();
	}

	/**
	 * Starts buying a SKU; the result reaches h through PurchaseCallback. If nothing comes back
	 * within 2.5 s the purchases are queried again.
	 */
	public final void requestPurchase(MyActivity a, String sku, int requestCode, String payload, Handler h) {
		activity = a;
		uiHandler = h;
		if (billingHelper == null || !billingHelper.isSetupDone()) {
			log("requestPurchase: billing not set up");
			return;
		}
		purchaseRunning = true;
		billingHelper.launchPurchaseFlow(a, sku, requestCode, payload, new PurchaseCallback(this));
		new Thread(new DelayedActivityTask(this, a, h)).start();
	}

	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (billingHelper != null)
			billingHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Ends the running billing request.
	 */
	public final void finishInapp() {
		purchaseRunning = false;
		skuDetailsRunning = false;
		inappUpdated = true;
	}

	/**
	 * A purchase (state 0 = purchased) of one product's SKU or of "all": the products are marked
	 * bought and queued for download unless already downloaded.
	 */
	public final void onPurchaseResult(int state, String sku, long time) {
		if (state != 0 || sku == null || products == null)
			return;
		String[] order = orderIds.get(sku.toLowerCase());
		for (PackageItem item : (Collection<PackageItem>) products.values()) {
			if ("all".equalsIgnoreCase(sku) || sku.equalsIgnoreCase(item.getPaymentIdentifier())) {
				if (!item.hasBeenBought()) {
					item.saveState(time, order != null ? order[0] : null, order != null ? order[1] : null);
					addProduct(item);
				}
				// the screen counts it as restored, or reloads its sentences
				if (uiHandler != null)
					uiHandler.sendEmptyMessage(101);
			}
		}
		productsChanged = true;
		skuChanged = true;
	}

	/**
	 * A new upsale answer was received.
	 */
	public final void markUpsaleAnswered() {
		lastUpsaleAnswerTime = System.currentTimeMillis();
	}

	/**
	 * End of the app: the download task stops and billing is released.
	 */
	public final void shutdown() {
		markHandled();
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
	}

	/* ---------------- ads ---------------- */

	public final void setupAds(RelativeLayout container) {
		AdView v = new AdView(container.getContext());
		v.setVisibility(View.GONE);
		v.setAdListener(new AdLoadListener(this, v));
		container.addView(v);
		v.loadAd();
	}

	public static void clearAds(RelativeLayout container) {
		if (container == null)
			return;
		for (int i = container.getChildCount() - 1; i >= 0; i--) {
			View child = container.getChildAt(i);
			if (child instanceof AdView) {
				((AdView) child).destroy();
				container.removeViewAt(i);
			}
		}
	}
}
