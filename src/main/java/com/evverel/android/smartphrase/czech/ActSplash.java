package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Splash screen activity class.
 */
public class ActSplash extends MyActivity implements Runnable {
	/**
	 * Background loading task.
	 */
	public static PackageDownloadTask	loadTask;
	/**
	 * Splash views and state used by the handler and the loading thread.
	 */
	Context					context;
	RelativeLayout			splashLayout;
	ProgressBar				baseProgressBar;
	ProgressBar				loadProgressBar;
	
	/**
	 * Products screen to be started on resume.
	 */
	boolean					pendingProducts;
	
	/**
	 * Start of the application passed on.
	 */
	boolean					launched;

	
	/**
	 * Receives progress and outcome codes from run and the asset copy.
	 */
	private Handler	splashHandler	= new SplashHandler(this);

	
	/**
	 * Runs on creation and again in onResume after a restart, so every field it sets starts fresh.
	 */
	private void initialize() {
		pendingProducts = false;
		launched = false;
		
		// If the package info lookup fails the version code stays 1.
		int versionCode = 1;

		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		}
		catch (Exception e) {
		}

		core.init(getBaseContext());
		
		core.initSettings();

		// The database access object is told to rebuild when the installed version code differs
		// from the stored one.
		strings = new DatabaseAccess(this, (versionCode != core.getVersionCode()));
		strings.open();
		core.setTranslator(strings);
		// The version code is stored only after the database has been opened with the comparison
		// result.
		core.setVersionCode(versionCode);

		// Remember used keys the first time app is launched
		if (!core.isFirstTimeLaunched()) {
			core.saveSettingKeys();
			core.setFirstTimeLaunched(true);
		}

		core.incrementLaunchCount();

		splashLayout = (RelativeLayout) findViewById(R.id.rlSplash);
		core.setupTextView(this, R.id.tvdtSmartPhrase);

		if (!core.isSoundsOnSdCard()) {
			// With no sounds on the SD card the app enters trial mode and shows a first-loading
			// message.
			AppUtil.trialMode = true;
			((TextView) findViewById(R.id.tvdtLoadingPleaseWait)).setText(strings.getText("ANFirstLoadingPleaseWait"));
		}
		else {
			core.setupTextView(this, R.id.tvdtLoadingPleaseWait);
		}

		core.setupTextView(this, R.id.tvdtCopyright);

		baseProgressBar = (ProgressBar) findViewById(R.id.basePB);

		loadProgressBar = (ProgressBar) findViewById(R.id.loadPB);
		loadProgressBar.setProgress(0);

		loadTask = new PackageDownloadTask(this);
		// The load task starts before the asset-copy thread, so both run at once. It loops until
		// markHandled, so it gets a pool thread rather than the serial one other AsyncTasks share.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, core);

		// After a restart the sounds flag is cleared, forcing the assets to be copied again.
		if (restartDone) {
			core.setSoundsOnSdCard(false);
		}

		// Start lengthy operations (copying assets to sdcard) in a background thread
		new Thread(this).start();
	}

	/**
	 * Starts the products screen in single or dual panel mode.
	 */
	static void startProducts(ActSplash splash) {
		// Dual-panel mode is detected at launch; only that branch clears the pending products
		// flag.
		splash.core.setDualPanel(AppUtil.detectDualPanel(splash));
		if (splash.core.isDualPanel()) {
			splash.pendingProducts = false;
			splash.launched = true;
			splash.startActivity(new Intent(splash, ActDualPanelProducts.class));
		}
		else {
			splash.launched = true;
			splash.startActivity(new Intent(splash, ActProducts.class));
		}
	}

	/**
	 * Deletes old message logs.
	 */
	private void deleteOldLogs() {
		File logDir = getLogDir();

		// Logs are kept 30 days with external storage mounted and 7 days without.
		int keepDays = (externalStorageMounted ? 30 : 7); // days

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// The cutoff is now minus keepDays; 30 days is 2,592,000,000 ms, which needs the long
		// factor to avoid int overflow.
		Date cutoffDate = new Date(System.currentTimeMillis() - (keepDays * 24L * 60 * 60 * 1000));
		String cutoffName = sdf.format(cutoffDate) + ".log";
		for (String name : logDir.list()) {
			// Names sort by date because they start with yyyy-MM-dd, so any file sorting before
			// the cutoff is older and is deleted.
			if (cutoffName.compareTo(name) > 0) {
				File f = new File(logDir + "/" + name);
				f.delete();
			}
		}
	}


	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		context = this;

		// restartWanted is set before initialize runs.
		restartWanted = true;
		
		initialize();
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		// Close the database access object
		strings.close();

		// Terminate the core
		core.shutdown();

		super.onDestroy();

		// Closing the splash exits the whole process, since it is the root of the app.
		System.exit(0);
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		
		if (restartDone) {
			// After a restart a new core instance is created and the whole startup runs again.
			core = AppUtil.newInstance();
			core.setSoundsOnSdCard(false);
			initialize();
			restartDone = false;
		}
		
		// Closing this activity to start a new one
		if (launched) {
			// Once the next screen has started, the splash marks the core handled, cancels loading
			// and finishes.
			core.markHandled();
			if (null != loadTask) {
				loadTask.cancel(false);
			}
			finish();
		}
		
		// A deferred products start opens the products screen once, in single or dual panel mode.
		if (pendingProducts) {
			pendingProducts = false;
			startProducts(this);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Main processing loop.
	 * <ul>
	 * <li><b>Check free space in the private directory</b>.
	 * <li><b>Copy sound files from assets</b> on the first start.
	 * <li><b>Check for news</b>.
	 * </ul>
	 */
	@Override
	public void run() {
		long freeSpace = -1L;

		File prfDir = getDir("", Context.MODE_PRIVATE);
		if (prfDir != null) {
			StatFs sfs = new StatFs(prfDir.getPath());
			// Free space is available blocks times block size, cast to long first so large volumes
			// do not overflow int.
			freeSpace = (long) sfs.getAvailableBlocks() * sfs.getBlockSize();
		}

		// 20971520 bytes is 20 MiB; with less free space startup stops and only message 1 is sent.
		if (freeSpace < 20971520L) {
			splashHandler.sendEmptyMessage(1); // not enough disk space to start the app
		}
		else {
			core.createDownloadDir();

			// The copy counters are reset before counting so progress starts at zero.
			AssetFileUtils.copiedFileCount = 0;
			AssetFileUtils.totalFileCount = AssetFileUtils.countFiles(this, "sounds");

			if (!core.isSoundsOnSdCard()) {
				AppUtil.trialMode = true;

				// Now we can copy sound files from assets
				splashHandler.sendEmptyMessage(256);
				AssetFileUtils.copyAssets(this, "sounds", core.getSoundsDir(), splashHandler);
				splashHandler.sendEmptyMessage(258);

				// The sounds flag is saved only after the copy returns, so an interrupted copy is
				// repeated next start.
				core.setSoundsOnSdCard(true);
				core.saveSettings();
			}

			// Check for any news
			String country = strings.getText("NEWS_LANGUAGE");
			int salesType = core.getSalesType();
			String appType;
			try {
				// The news app type is the stored number plus 2000; a missing or non-numeric value
				// gives an empty string.
				appType = String.valueOf(Integer.parseInt(strings.getText("NEWS_APP_TYPE")) + 2000); 
			}
			catch (Exception e) {
				appType = "";
			}
			new NewsCheckThread(this, appType, country, salesType).start();
			
			// Message 0 tells the handler startup is done and the next screen may open.
			splashHandler.sendEmptyMessage(0);
		}

		// Old logs are deleted whether or not startup had enough space.
		deleteOldLogs();
	}
}
