package com.evverel.android.smartphrase.czech.billing;

import com.android.vending.billing.PlayBillingService;

/** Result of a billing call: the billing service's response code (or a helper code below 0) and a message. */
public class SetupResult {
	private final int response;
	private final String message;

	SetupResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isFailure() {
		return response != PlayBillingService.RESULT_OK;
	}

	/** A failure other than the buyer backing out of a purchase. */
	public boolean isError() {
		return isFailure() && response != PlayBillingService.RESULT_USER_CANCELED;
	}

	public String getMessage() {
		return message + " (response: " + response + ")";
	}

	@Override
	public String toString() {
		return "SetupResult: " + getMessage();
	}
}
