/*
 * Fetches an upsale offer from the server and starts its screen. startRequest runs sendRequest on
 * an UpsaleRequestThread. sendRequest posts a SOAP envelope and drops a reply whose hash matches
 * the previous one. It then resets the offer fields, refills them from the XML, and either calls
 * showUpsale to launch one of five upsale activities or, for action 3, starts a SKU details load.
 * All state is static and shared by every instance, and sendRequest and showUpsale log through
 * activity, so a constructor must have run first.
 */
package com.evverel.android.smartphrase.czech;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class UpsaleManager {

	/**
	 * Set by each constructor; used for logging and, for action 3, to post SkuLoadTask to the UI
	 * thread.
	 */
	protected static MyActivity activity;
	protected static Handler handler;

	/**
	 * Offer numbers parsed from the reply. sendRequest zeroes them first, so a tag missing from
	 * the reply reads as 0.
	 */
	protected static int upsaleId;
	protected static int displayType;
	protected static int repeatTime;
	protected static int maxCount;
	/**
	 * sendRequest calls showUpsale at once for 1, 2, 4 and 5, and starts a SKU load for 3.
	 * showUpsale ignores values outside 1 to 5.
	 */
	protected static int actionType;

	/**
	 * Reset to an empty string rather than null, so after any accepted reply actions 2 to 5 still
	 * pass a pict extra.
	 */
	protected static String picture;
	protected static Bitmap bitmap;

	protected static int countdown;
	/**
	 * Read from TimeAutoDecrement with Boolean.parseBoolean, so only "true" in any letter case
	 * gives true; "1" or "yes" give false.
	 */
	protected static boolean autoDecrement;
	protected static int externalPictCount;

	/**
	 * Hash of the last accepted reply, 0 until one arrives. Any reply with the same
	 * String.hashCode, including a different reply that collides, counts as a repeat.
	 */
	protected static int lastResponseHash;

	/**
	 * Cleared while showUpsale builds its launch and set back afterwards. A call that finds it
	 * false returns without launching.
	 */
	public static Boolean ready = true;

	/**
	 * Static state shared by all instances; each constructor replaces app (the core, new after a
	 * restart), activity and handler for every user.
	 */
	protected static AppUtil app = AppUtil.getInstance();

	protected static String text1 = "";
	protected static String text2 = "";
	protected static String text3 = "";
	protected static String text4 = "";
	protected static String text5 = "";
	protected static String label = "";

	protected static UpsaleHandler resultHandler = new UpsaleHandler();

	/** Отображает окно UpSale */
	protected static void showUpsale() {
		synchronized (ready) {
			if (!ready)
				return;
			ready = false;
		}

		activity.logIt("Upsale prepare SHOW id " + upsaleId + " action " + actionType);

		switch (actionType) {

			// Action 1 passes texts and counters but no pict; the other cases add pict when it is
			// non-null.
			case 1: {
				Hashtable ht = new Hashtable();

				if (label != null)
					ht.put("label", label);
				if (text1 != null)
					ht.put("text1", text1);
				if (text2 != null)
					ht.put("text2", text2);
				if (text3 != null)
					ht.put("text3", text3);
				if (text4 != null)
					ht.put("text4", text4);
				if (text5 != null)
					ht.put("text5", text5);

				// repcnt is maxCount minus one, so a MaxCountDisplay of 3 gives 2 and a missing
				// one gives -1.
				ht.put("repsec", repeatTime);
				ht.put("repcnt", maxCount - 1);
				ht.put("cdown", countdown);
				ht.put("id", upsaleId);
				ht.put("act", actionType);
				// The delay is repeatTime for display type 3 and 0 otherwise, raised to at least
				// 1. So repeatTime 30 gives 30, while 0 or a negative value gives 1.
				app.launchDelayed(ActUpsale1.class,
						Math.max(displayType == 3 ? repeatTime : 0, 1),
						ht);
				break;
			}

			case 2: {
				Hashtable ht = new Hashtable();

				if (label != null)
					ht.put("label", label);
				if (text1 != null)
					ht.put("text1", text1);
				if (text2 != null)
					ht.put("text2", text2);
				if (text3 != null)
					ht.put("text3", text3);
				if (text4 != null)
					ht.put("text4", text4);
				if (text5 != null)
					ht.put("text5", text5);

				if (picture != null)
					ht.put("pict", picture);

				ht.put("repsec", repeatTime);
				ht.put("repcnt", maxCount - 1);
				ht.put("cdown", countdown);
				ht.put("id", upsaleId);
				ht.put("act", actionType);
				app.launchDelayed(ActUpsale2.class,
						Math.max(displayType == 3 ? repeatTime : 0, 1),
						ht);
				break;
			}

			case 3: {
				Hashtable ht = new Hashtable();

				if (label != null)
					ht.put("label", label);
				if (text1 != null)
					ht.put("text1", text1);
				// Only action 3 passes text2 through AppUtil.getPrice instead of as given.
				if (text2 != null)
					ht.put("text2", AppUtil.getPrice(text2));
				if (text3 != null)
					ht.put("text3", text3);
				if (text4 != null)
					ht.put("text4", text4);
				if (text5 != null)
					ht.put("text5", text5);

				if (picture != null)
					ht.put("pict", picture);

				ht.put("repsec", repeatTime);
				ht.put("repcnt", maxCount - 1);
				ht.put("cdown", countdown);
				ht.put("id", upsaleId);
				ht.put("act", actionType);

				app.launchDelayed(ActUpsale3.class,
						Math.max(displayType == 3 ? repeatTime : 0, 1),
						ht);
				break;
			}

			case 4: {
				Hashtable ht = new Hashtable();

				if (label != null)
					ht.put("label", label);
				if (text1 != null)
					ht.put("text1", text1);
				if (text2 != null)
					ht.put("text2", text2);
				if (text3 != null)
					ht.put("text3", text3);
				if (text4 != null)
					ht.put("text4", text4);
				if (text5 != null)
					ht.put("text5", text5);

				if (picture != null)
					ht.put("pict", picture);

				ht.put("repsec", repeatTime);
				ht.put("repcnt", maxCount - 1);
				ht.put("cdown", countdown);
				ht.put("id", upsaleId);
				ht.put("act", actionType);

				app.launchDelayed(ActUpsale4.class,
						Math.max(displayType == 3 ? repeatTime : 0, 1),
						ht);
				break;
			}

			case 5: {
				Hashtable ht = new Hashtable();
				if (label != null)
					ht.put("label", label);
				if (text1 != null)
					ht.put("text1", text1);
				if (text2 != null)
					ht.put("text2", text2);
				if (text3 != null)
					ht.put("text3", text3);
				if (text4 != null)
					ht.put("text4", text4);
				if (text5 != null)
					ht.put("text5", text5);

				if (picture != null)
					ht.put("pict", picture);

				ht.put("repsec", repeatTime);
				ht.put("repcnt", maxCount - 1);
				ht.put("cdown", countdown);
				ht.put("id", upsaleId);
				ht.put("act", actionType);

				app.launchDelayed(ActUpsale5.class,
						Math.max(displayType == 3 ? repeatTime : 0, 1),
						ht);
				break;
			}

			default:
				break;
		}

		synchronized (ready) {
			ready = true;
		}
	}

	/**
	 * *************************************** CONSTRUCTORS ***************************************
	 * */

	public UpsaleManager(MyActivity act, Handler hnd) {
		app = AppUtil.getInstance();
		// act must be non-null, since the log call below and both sendRequest and showUpsale
		// dereference activity.
		activity = act;
		handler = hnd;
		activity.logIt("Upsale NEW");
	}

	/**
	 * ******************************************* PUBLIC METHODS
	 * *******************************************
	 * */

	/** Формирует и отправляет запрос к серверу */
	public final void sendRequest() {
		activity.logIt("Upsale POST");
		int salesType = app.getSalesType();
		// Carries the package name as appId, the sales type, and play time divided by 1000 with
		// integer division, e.g. 125999 becomes 125.
		String envelope = String.format("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n<soap:Body>\n<GetUpsalesInfo xmlns=\"%s/phone-service/\">\n<appId>%s</appId>\n<salesType>%d</salesType>\n<studyTime>%d</studyTime>\n</GetUpsalesInfo>\n</soap:Body>\n</soap:Envelope>",
				app.getServerAddress(), app.getPackageName(), salesType,
				app.getPlayTime() / 1000L);
		AppUtil.log("### envelope = " + envelope.replace("\n", ""));
		activity.logIt("Upsale Request: " + app.getPackageName() + ", " + salesType + ", " + app.getPlayTime() / 1000L);
		// The reply must be non-null, because its length is read next.
		String xmlResp = AssetFileUtils.postSoap(app.getServerAddress() + "/phone-service.asmx",
				app.getServerAddress() + "/phone-service/GetUpsalesInfo", envelope);

		AppUtil.log("### Upsale xmlResp len: " + xmlResp.length());
		String logResp;
		// Long replies are logged as their first 3000 and last 2000 characters. For example, a
		// 6000-character reply logs 0 to 2999, then " ... ", then 4000 to 5999.
		if (xmlResp.length() > 5000)
			logResp = xmlResp.substring(0, 3000) + " ... " + xmlResp.substring(xmlResp.length() - 2000);
		else
			logResp = xmlResp;
		AppUtil.log("### xmlResp = " + logResp);

		int hash = xmlResp.hashCode();
		if (hash == lastResponseHash)
			return;
		lastResponseHash = hash;

		app.markUpsaleAnswered();

		// reset values
		upsaleId = 0;
		displayType = 0;
		repeatTime = 0;
		maxCount = 0;
		actionType = 0;

		// Texts reset to empty, not null, so the text4.length() check below works when Text4 is
		// absent.
		text1 = "";
		text2 = "";
		text3 = "";
		text4 = "";
		text5 = "";
		label = "";

		picture = "";
		bitmap = null;

		countdown = 0;
		autoDecrement = false;
		externalPictCount = 0;

		// Parse errors are swallowed. Fields read before the error keep their values, the rest
		// keep the defaults, and the action below still runs.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespace awareness getName returns the local name, so tags match with or
			// without a namespace prefix.
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xmlResp));

			// fieldType holds the known tag being read and is cleared at each end tag, so text outside
			// a known element is skipped.
			int eventType = xpp.getEventType(), fieldType = 0;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT)
					fieldType = 0;
				else if (eventType == XmlPullParser.START_TAG) {
					String tag = xpp.getName();
					if (tag.equals("Id"))
						fieldType = 1;
					else if (tag.equals("TypeUpsaleDisplay"))
						fieldType = 2;
					else if (tag.equals("RepeatTimeDisplay"))
						fieldType = 3;
					else if (tag.equals("MaxCountDisplay"))
						fieldType = 4;
					else if (tag.equals("TypeAction"))
						fieldType = 5;
					else if (tag.equals("Text1"))
						fieldType = 6;
					else if (tag.equals("Text2"))
						fieldType = 7;
					else if (tag.equals("Text3"))
						fieldType = 8;
					else if (tag.equals("Text4"))
						fieldType = 9;
					else if (tag.equals("Text5"))
						fieldType = 10;
					else if (tag.equals("Label"))
						fieldType = 11;
					else if (tag.equals("Pict"))
						fieldType = 12;
					else if (tag.equals("TimeValidAction"))
						fieldType = 13;
					else if (tag.equals("TimeAutoDecrement"))
						fieldType = 14;
					else if (tag.equals("ExternalPictCount"))
						fieldType = 15;
				} else if (eventType == XmlPullParser.END_TAG)
					fieldType = 0;
				else if (eventType == XmlPullParser.TEXT) {
					String text = xpp.getText();
					switch (fieldType) { // 1 - id, 2 - type, 3 - repeat, 4 - count,
					// 5 - action, 6 - text1, 7 - text2, 8 - text 3,
					// 9 - text4, 10 - text5, 11 - label, 12 - pict,
					// 13 - countdown, 14 - autodec, 15 - pict cnt
						case 1:
							// Integer.parseInt needs a bare decimal number such as 42; surrounding
							// whitespace or other text throws NumberFormatException.
							upsaleId = Integer.parseInt(text);
							break;

						case 2:
							displayType = Integer.parseInt(text);
							break;

						case 3:
							repeatTime = Integer.parseInt(text);
							break;

						case 4:
							maxCount = Integer.parseInt(text);
							break;

						case 5:
							actionType = Integer.parseInt(text);
							break;

						case 6:
							text1 = text;
							break;

						case 7:
							text2 = text;
							break;

						case 8:
							text3 = text;
							break;

						case 9:
							text4 = text;
							break;

						case 10:
							text5 = text;
							break;

						case 11:
							label = text;
							break;

						case 12:
							picture = text;
							break;

						case 13:
							countdown = Integer.parseInt(text);
							break;

						case 14:
							autoDecrement = Boolean.parseBoolean(text);
							break;

						case 15:
							externalPictCount = Integer.parseInt(text);
							break;

						default:
							break;
					}
				}

				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
		} catch (IOException e) {
		}

		activity.logIt("Upsale Response: id: " + upsaleId);

		// prepare action
		switch (actionType) {
			case 1:
				showUpsale();
				break;

			case 2:
				showUpsale();
				break;

			case 3:
				// Action 3 acts only when Text4 is non-empty. Text4 is registered with
				// AppUtil.addExtraSku, and a SKU load is queued if SKUs are available and no
				// purchase is running.
				if (text4.length() > 0) {
					if (text4 != null && text4.length() > 0) {
						AppUtil.addExtraSku(text4);
					}
					if (app.getAvailableSkus().size() > 0) {
						List skus = app.getAvailableSkus();
						if (skus.size() > 0) {
							if (!AppUtil.isPurchaseRunning()) {
								// Posted to the UI thread with resultHandler as the handler
								// argument.
								activity.runOnUiThread(new SkuLoadTask(this, skus));
							}
						}
					}
				}
				break;

			case 4:
				showUpsale();
				break;

			case 5:
				showUpsale();
				break;
		}
	}

	/**
	 * Returns at once; each call starts a new UpsaleRequestThread, even while an earlier one is
	 * still running.
	 */
	public final void startRequest() {
		new UpsaleRequestThread(this).start();
	}

}
