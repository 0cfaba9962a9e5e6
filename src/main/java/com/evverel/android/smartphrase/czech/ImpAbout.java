/*
 * Builds the About screen inside a host MyActivity and produces a diagnostic report file. The
 * constructor reads the package version, fills the header and guide text from the translator, and
 * attaches listeners to three buttons. writeAppInfo gathers device and system details, the first
 * Google account, the Android ID, local network addresses, app settings, usage totals, product
 * states, build fields and memory figures into one CRLF-separated text. It writes that text to
 * appinfo.txt in the settings data directory and returns the file's path. View lookups go to the
 * host, so the host's layout must already hold these view ids.
 */
package com.evverel.android.smartphrase.czech;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class ImpAbout extends ImpActivity {
	/**
	 * Stays "" and 0 when the package lookup below throws. If only the second lookup fails, the
	 * name is kept and the code stays 0.
	 */
	String versionName = "";
	int versionCode = 0;
	String guideText;
	TextView guideView;
	Button webButton;
	Button friendButton;
	Button supportButton;
	
	public ImpAbout(MyActivity activity) {
		super(activity);
		try {
			versionName = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionName;
			versionCode = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionCode;

		} catch (Exception e) {
		}
		
		guideView = (TextView) findViewById(R.id.tvDTSettingsGuide);
		// Rewrites any %i placeholder as %d, the integer conversion that Java's formatter accepts,
		// before the text is shown.
		guideText = strings.getText(guideView.getText().toString()).replace("%i", "%d");
		guideView.setText(guideText);
		
		settings.setupTextView(this, R.id.tvDTAppName);
		((TextView)findViewById(R.id.tvDTRootTitle)).setText(strings.getText("ANRootTitle") + ", " + strings.getText("ANVersion") + " " + versionName + " (" + versionCode + ")");
		((TextView)findViewById(R.id.tvDTDBVersion)).setText(strings.getText("ANDBVersion") + ": " + strings.getText("INTERNAL_APP_CODE") + ": " + strings.getText("DATA_VERSION"));

		settings.setupTextView(this, R.id.tvdtCopyright);
		
		webButton = (Button) findViewById(R.id.btnDTAboutAppWeb);
		settings.setupButton(webButton);
		webButton.setOnClickListener(new AboutWebListener(this));
		
		friendButton = (Button) findViewById(R.id.btnDTMailInformFriend);
		settings.setupButton(friendButton);
		friendButton.setOnClickListener(new InformFriendListener(this));
		
		supportButton = (Button) findViewById(R.id.btnDTAboutSupport);
		settings.setupButton(supportButton);
		supportButton.setOnClickListener(new SupportListener(this, activity));
	}
	
	final String writeAppInfo()
	{
		StringBuffer info = new StringBuffer();

		// System
		info.append("System Name: " + "Android" + "\r\n");
		info.append("System Version: " + android.os.Build.VERSION.RELEASE + " " + android.os.Build.BOARD + "\r\n");
		
		String googleAccount = "-";
		AccountManager manager = AccountManager.get(activity);
		Account[] accounts = manager.getAccountsByType("com.google");
		// Only the first Google account is reported. With none on the device the report shows "-".
		if (accounts.length > 0) {
			googleAccount = accounts[0].name;
		}
		info.append("Primary user: " + googleAccount + "\r\n");
		info.append("AndroidID: " + settings.getAndroidId() + "\r\n");
		
		// Network
		NetworkInfo networkInfo = new NetworkInfo(activity);
		String[] netInfos = networkInfo.getLocalAddresses();
		// Index 0 is reported as the IP address and index 1 as the DNS, so the array must have at
		// least two entries.
		info.append("Local IP address: " + netInfos[0] + "\r\n");
		info.append("Local DNS: " + netInfos[1] + "\r\n");
		
		info.append("\r\n");
		
		// App
		info.append("App Name: " + strings.getText("ANRootTitle") + "\r\n");
		info.append("App ID: " + settings.getPackageName() + "\r\n");
		info.append("App Version Name: " + versionName + "\r\n");
		info.append("App Version Code: " + versionCode + "\r\n");
		info.append("Internal App Code: " + strings.getText("INTERNAL_APP_CODE") + "\r\n");
		info.append("Data version: " + strings.getText("DATA_VERSION") + "\r\n");
		Time time = new Time();
		time.setToNow();
		// No line break is appended here. The next line ends the entry, and %z adds the zone
		// offset, for example +0100.
		info.append("Local time: " + time.format("%Y-%m-%d %H:%M:%S %z"));
		info.append("\r\n");
		info.append("\r\n");
		info.append("News App ID: " + strings.getText("NEWS_APP_TYPE") + "\r\n");
		info.append("News Language ID: " + strings.getText("NEWS_LANGUAGE") + "\r\n");
		info.append("\r\n");
		info.append("\r\n");
		info.append("Number of repeating: " + settings.getGoToNext() + "\r\n");
		info.append("Delay: " + settings.getRepeatInterval() + "\r\n");
		info.append("To the next sentence: " + settings.isRepeat() + "\r\n");
		info.append("To the first sentence: " + settings.isRepeatLesson() + "\r\n");
		info.append("Highlight English: " + settings.isHighlight1() + "\r\n");
		info.append("Highlight translation: " + settings.isHighlight2() + "\r\n");
		info.append("Display translation: " + settings.isHighlight3() + "\r\n");
		info.append("Display notes: " + settings.isText4() + "\r\n");
		info.append("Auto-lock off: " + settings.isIdleTimerDisabled() + "\r\n");
		
		info.append("\r\n");
		
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	    // The stored first-launch value is read as epoch milliseconds.
	    Date firstLaunchDate = new Date(settings.getFirstLaunchTime());
	    long playTime = settings.getPlayTime();
	    // Splits the play time into day:hour:minute:second.millisecond. For example, 90061001 ms
	    // gives 1 ms, 90061 s % 60 = 1 s, 1501 min % 60 = 1 min, 25 h % 24 = 1 h and 1 day, so the
	    // line reads "90061 sec (1:1:1:1.1)". Fields are not zero-padded, so 5 ms prints as ".5".
	    long mseconds = playTime % 1000;
	    long seconds = playTime / 1000 % 60;
	    long minutes = playTime / 1000 / 60 % 60;
	    long hours = playTime / 1000 / 60 / 60 % 24;
	    long days = playTime / 1000 / 60 / 60 / 24;
		info.append("The first time use: " + sdf.format(firstLaunchDate) + "\r\n");
		info.append("Count of starts: " + settings.getLaunchCount() + "\r\n");
		info.append("Count of sentences: " + settings.getSentCount() + "\r\n");
		info.append("Total time played: " + settings.getPlayTime() / 1000 + " sec (" + days + ":" + hours + ":" + minutes + ":" + seconds + "." + mseconds +")\r\n");
		
		info.append("\r\n");
		info.append("\r\n");

		// Products
		if (settings.getProducts() != null){
			// Products are listed in whatever order the map's values() returns them.
			Collection<PackageItem> items = settings.getProducts().values();
			for (PackageItem pack : items) {
				info.append(pack.getProductId() + " " + pack.getCustomName() + ": ");
		        // Downloaded takes precedence: a product that is both bought and downloaded shows
		        // GREEN. Bought but not downloaded shows BLUE. Everything else shows GREY.
		        if (pack.isDownloaded()){
		        	info.append("GREEN");
		        }
		        else if (pack.hasBeenBought()){
		        	info.append("BLUE");
		        }
		        else {
		        	info.append("GREY");
		        }
		        // Payment id and uid are added for every bought product, whatever its download
		        // state.
		        if (pack.hasBeenBought()){
			        AppCache appCache = AppUtil.getAppCache();
					String paymentId = appCache.getPaymentId(pack.getProductId());
					String uid = appCache.getUid(pack.getProductId());
			        info.append(" " + paymentId + " " + uid);
		        }
		        info.append("\r\n");
			}
			info.append("\r\n");
		}
		
		// advanced
		info.append("Android" + "\r\n");
		info.append("Build.VERSION.CODENAME: " + android.os.Build.VERSION.CODENAME + "\r\n");
		info.append("Build.VERSION.INCREMENTAL: " + android.os.Build.VERSION.INCREMENTAL + "\r\n");
		info.append("Build.VERSION.RELEASE: " + android.os.Build.VERSION.RELEASE + "\r\n");
		info.append("Build.VERSION.SDK: " + android.os.Build.VERSION.SDK + "\r\n");
		info.append("Build.VERSION.SDKINT: " + android.os.Build.VERSION.SDK_INT + "\r\n");

		info.append("Build.BOARD: " + android.os.Build.BOARD + "\r\n");
		info.append("Build.BRAND: " + android.os.Build.BRAND + "\r\n");
		info.append("Build.CPU_ABI: " + android.os.Build.CPU_ABI + "\r\n");
		info.append("Build.DEVICE: " + android.os.Build.DEVICE + "\r\n");
		info.append("Build.DISPLAY: " + android.os.Build.DISPLAY + "\r\n");
		info.append("Build.FINGERPRINT: " + android.os.Build.FINGERPRINT + "\r\n");
		info.append("Build.ID: " + android.os.Build.ID + "\r\n");
		info.append("Build.MANUFACTURER: " + android.os.Build.MANUFACTURER + "\r\n");
		info.append("Build.MODEL: " + android.os.Build.MODEL + "\r\n");
		info.append("Build.PRODUCT: " + android.os.Build.PRODUCT + "\r\n");
		info.append("Build.TAGS: " + android.os.Build.TAGS + "\r\n");
		info.append("Build.TYPE: " + android.os.Build.TYPE + "\r\n");
		
		DisplayMetrics metrics = new DisplayMetrics();
	    // Fills the metrics from the host activity's default display, because this object has no
	    // window of its own.
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		info.append("Resolution: " + metrics.widthPixels + " x " + metrics.heightPixels+ "\r\n");
		info.append("Density: " + metrics.densityDpi + " (logical: " + metrics.density + ")\r\n");
	    
		info.append("isTablet: " + AppUtil.isTablet(activity)+ "\r\n");
		
	    MemoryInfo memoryInfo = new MemoryInfo();
	    // getSystemService is forwarded by ImpActivity to the host activity.
	    ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
	    activityManager.getMemoryInfo(memoryInfo);
		// Uses decimal megabytes and integer division. For example, 1,500,000,000 B shows as 1500
		// MB.
		info.append("MemoryInfo.availMem: " + memoryInfo.availMem + " B, " + (int) (memoryInfo.availMem / 1000000) + " MB" + "\r\n");
		info.append("MemoryInfo.threshold: " + memoryInfo.threshold + " B, " + (int) (memoryInfo.threshold / 1000000) + " MB" + "\r\n");
		
		try
		{
			File appinfo = new File(settings.getDataDir() + "/" + "appinfo.txt");
			// FileWriter without an append flag truncates the file, so each call replaces the
			// previous report.
			FileWriter writeto = new FileWriter(appinfo);
			writeto.append(info.toString());
			writeto.flush();
			writeto.close();
		   }
		catch(IOException ioe)
		   {
			// The failure is only printed. The path below is returned anyway, so the file at that
			// path may be missing or partial.
			ioe.printStackTrace();
		   }
		// Rebuilds the same path that the file was written to, so callers receive the report's
		// location.
		return settings.getDataDir() + "/" + "appinfo.txt";
	}
}
