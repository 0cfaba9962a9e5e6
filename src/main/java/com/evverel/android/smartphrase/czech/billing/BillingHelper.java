package com.evverel.android.smartphrase.czech.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.PlayBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's in-app billing helper over Google Play's billing service (API 3, in-app items):
 * setup, inventory queries (owned purchases and SKU details), the purchase flow and its result.
 */
public class BillingHelper {
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";
	/** Helper result code: the service's answer could not be read. */
	private static final int BAD_RESPONSE = -1002;

	private final Context context;
	private boolean setupDone;
	private int purchaseRequestCode;
	private PurchaseListener purchaseListener;

	public BillingHelper(Context context) {
		this.context = context;
	}

	/** Synchronous; the result is a failure when the store does not support in-app billing. */
	public SetupResult startSetup() {
		int response = PlayBillingService.instance.isBillingSupported(API_VERSION, context.getPackageName(),
				ITEM_TYPE_INAPP);
		setupDone = response == PlayBillingService.RESULT_OK;
		return new SetupResult(response, setupDone ? "Setup successful." : "Billing unavailable.");
	}

	public boolean isSetupDone() {
		return setupDone;
	}

	/** Queries owned purchases and, if querySkuDetails, the details of skus on a background thread,
	 * then calls listener.onQueryFinished there. */
	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> skus,
			final InventoryListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Inventory inv = new Inventory();
				SetupResult res = queryInventory(querySkuDetails, skus, inv);
				listener.onQueryFinished(res, inv);
			}
		}).start();
	}

	private SetupResult queryInventory(boolean querySkuDetails, List<String> skus, Inventory inv) {
		PlayBillingService service = PlayBillingService.instance;
		try {
			Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
			int response = owned.getInt(PlayBillingService.RESPONSE_CODE);
			if (response != PlayBillingService.RESULT_OK)
				return new SetupResult(response, "Error refreshing inventory (querying owned items).");
			for (String data : owned.getStringArrayList(PlayBillingService.INAPP_PURCHASE_DATA_LIST))
				inv.addPurchase(new Purchase(data));

			if (querySkuDetails) {
				Bundle query = new Bundle();
				query.putStringArrayList(PlayBillingService.ITEM_ID_LIST, new ArrayList<String>(skus));
				Bundle details = service.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, query);
				response = details.getInt(PlayBillingService.RESPONSE_CODE);
				if (response != PlayBillingService.RESULT_OK)
					return new SetupResult(response, "Error refreshing inventory (querying prices of items).");
				for (String data : details.getStringArrayList(PlayBillingService.DETAILS_LIST))
					inv.addSkuDetails(new SkuDetails(data));
			}
		} catch (JSONException e) {
			return new SetupResult(BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
		}
		return new SetupResult(PlayBillingService.RESULT_OK, "Inventory refresh successful.");
	}

	/** Asks the store to buy sku; the end is reported to listener through handleActivityResult. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, String payload,
			PurchaseListener listener) {
		purchaseRequestCode = requestCode;
		purchaseListener = listener;
		Bundle answer = PlayBillingService.instance.getBuyIntent(API_VERSION, activity.getPackageName(), sku,
				ITEM_TYPE_INAPP, payload);
		// The service answers with the purchase result itself (no store screen to start here).
		handleActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtras(answer));
	}

	/** Returns false when the result is not the pending purchase's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchaseListener == null || requestCode != purchaseRequestCode)
			return false;
		PurchaseListener listener = purchaseListener;
		purchaseListener = null;

		int response = resultCode == Activity.RESULT_OK
				? data.getIntExtra(PlayBillingService.RESPONSE_CODE, PlayBillingService.RESULT_OK)
				: PlayBillingService.RESULT_USER_CANCELED;
		if (response != PlayBillingService.RESULT_OK) {
			listener.onPurchaseFinished(new SetupResult(response, "Purchase not completed."), null);
			return true;
		}
		try {
			Purchase purchase = new Purchase(data.getStringExtra(PlayBillingService.INAPP_PURCHASE_DATA));
			listener.onPurchaseFinished(new SetupResult(response, "Purchase successful."), purchase);
		} catch (JSONException e) {
			listener.onPurchaseFinished(new SetupResult(BAD_RESPONSE, "Failed to parse purchase data."), null);
		}
		return true;
	}

	public void dispose() {
		setupDone = false;
		purchaseListener = null;
	}
}
