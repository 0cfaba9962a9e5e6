/*
 * Runs the product list screen. The constructor wires the about, settings and download buttons,
 * fills productMap from the products cursor and attaches the list adapter. Choosing a row sets the
 * current product and opens ActPackages. refreshContent loads purchases once, shows news, reloads
 * products after news or a change, and sets the download and pudding button visibility.
 */
package com.evverel.android.smartphrase.czech;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.evverel.android.smartphrase.english.R;

import java.util.Hashtable;
import java.util.List;

public class ImpProducts extends ImpActivity {
	
	String rootTitle;
	private ListView listView;

	/**
	 * Keys are Long values 1..n in cursor order. selectProduct reads it with list position + 1.
	 */
	Hashtable productMap = null;

	/**
	 * Static, so it is shared by all instances.
	 */
	static UpsaleManager upsaleManager;

	Button puddingButton;
	
	Button aboutButton;
	Button settingsButton;
	Button downloadButton;
	
	ProductsListAdapter productAdapter;
	
	protected Handler productHandler = new ProductsBillingHandler(this);
	private Handler refreshHandler = new ProductsUpdateHandler(this);
	
	public ImpProducts(MyActivity activity, ListView listView)
	{
		super(activity);
		this.listView = listView;
		settings.setupTextView(this, R.id.tvDTProdTitle);
		puddingButton = (Button)findViewById(R.id.btnPudding);
		aboutButton = (Button)findViewById(R.id.btnDTAbout);
		ButtonTheme.regular();
		settings.setupButton(aboutButton);
		aboutButton.setOnClickListener(new ProductsAboutClickListener(this));
		settingsButton = (Button)findViewById(R.id.btnDTSettingsTitle);
		ButtonTheme.regular();
		settings.setupButton(settingsButton);
		settingsButton.setOnClickListener(new ProductsSettingsClickListener(this));
		downloadButton = (Button) findViewById(R.id.btnDTDownloadTitle);
		ButtonTheme.regular();
		settings.setupButton(downloadButton);
		downloadButton.setOnClickListener(new ProductsDownloadClickListener(this));
		loadProducts();
		productAdapter = new ProductsListAdapter(this, activity);
		this.listView.setAdapter(productAdapter);
	}
	
	static void showNotEnoughSpace(ImpProducts products)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(products.activity);
		builder.setMessage(Html.fromHtml(products.strings.getText("ANDownloadNotEnoughSpace"))).setCancelable(false)
				.setPositiveButton(products.strings.getText("ANClose"), new ProductsFinishDialogListener(products));
		builder.create().show();
		AppUtil.notEnoughSpaceShown = true;
	}
	
	private void openPackages()
	{
		settings.setInappUpdated(false);
		startActivity(new Intent(activity.getBaseContext(), ActPackages.class));
	}
	
	/**
	 * An item already known to settings is reused by id and reloaded from the row, so the objects
	 * settings holds stay current. Example: three rows → keys 1, 2 and 3. Items that are bought
	 * but not downloaded are passed to settings.addProduct.
	 */
	private void loadProducts()
	{
		// Cleared first, so refreshContent only reloads again after a new change.
		settings.setProductsChanged(false);
		productMap = new Hashtable();
		Cursor c = strings.queryProducts();
		if (c.moveToFirst()) {
			do {
				int productId = c.getInt(c.getColumnIndex("ENG_PRODUCT_ID"));
				PackageItem item = settings.getProductById(productId);
				if (item == null)
					item = new PackageItem();
				item.load(c);
				item.setNote(strings.getProductNote(item.getProductId()));
				productMap.put((long)(productMap.size() + 1), item);
				if (item.hasBeenBought() && !item.isDownloaded())
					settings.addProduct(item);
			}
			while (c.moveToNext());
		}
		// The cursor is closed before the map is handed to settings together with productHandler.
		c.close();
		settings.setProducts(productMap, activity, productHandler);
		if (settings.getDownloadQueue().isComplete())
			downloadButton.setVisibility(View.GONE);
		else
			downloadButton.setVisibility(View.INVISIBLE);
	}

	public final Hashtable getProducts()
	{
		return productMap;
	}
	
	/**
	 * SKU details are refreshed only when there are SKUs and no purchase is running. The chosen
	 * row then becomes the current product before the packages screen opens.
	 */
	protected final void selectProduct(long position)
	{
		List<String> skus = settings.getAvailableSkus();
		if (skus.size() > 0) {
			if (!AppUtil.isPurchaseRunning())
				settings.loadSkuDetailsList(skus, productHandler);
		}
		
		PackageItem product = (PackageItem) productMap.get(position + 1L);
		settings.setCurrentProduct(product);
		openPackages();
	}
	
	protected final void refreshContent()
	{
		if (productAdapter != null)
			productAdapter.notifyDataSetChanged();
		// One-shot flag: the owned purchases are loaded once, then the flag is cleared.
		if (AppUtil.purchasesToLoad) {
			if (activity != null)
				settings.setActivityAndLoad(activity, productHandler);
			AppUtil.purchasesToLoad = false;
		}
		
		if (!"".equals(settings.getNews2show())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(Html.fromHtml(settings.getNews2show())).setCancelable(false).setPositiveButton(
					strings.getText("ANOK"), new ProductsNoopDialogListener(this));
			settings.clearNews();
			AlertDialog alert = builder.create();
			alert.setTitle(strings.getText("ANNew"));
			alert.setIcon(android.R.drawable.ic_dialog_alert);
			alert.show();
		}
		// The pending-news flag is cleared before the reload here, because loadProducts does not
		// check it.
		if (settings.hasPendingNews()) {
			settings.setPendingNews(false);
			loadProducts();
		}
		if (settings.isProductsChanged())
			loadProducts();
		if (settings.isPackageSelected())
			openPackages();
		if (downloadButton != null) {
			boolean isPortrait = getResources().getBoolean(R.bool.is_portrait);
			// In dual-panel mode the pudding button is hidden. It stays INVISIBLE in portrait,
			// keeping its space, and is GONE in landscape.
			if (settings.isDualPanel())
				if (puddingButton != null) {
					if (isPortrait)
						puddingButton.setVisibility(View.INVISIBLE);
					else
						puddingButton.setVisibility(View.GONE);
				}
			if (settings.getDownloadQueue().hasPending())
				downloadButton.setVisibility(View.VISIBLE);
			else
				downloadButton.setVisibility(View.GONE);
		}
		if (settings.getCurrentProduct() != null)
			rootTitle = settings.getCurrentProduct().getName();
	}

	public final void requestRefresh()
	{
		// Sends 1 when settings reports the app stopped, otherwise 0.
		refreshHandler.sendEmptyMessage(settings.isStopped() ? 1 : 0);
	}
}
