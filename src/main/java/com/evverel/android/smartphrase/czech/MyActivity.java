/*
 * Serves as a base activity that installs itself as the process-wide uncaught exception handler,
 * starts billing if it is inactive, and caches the translator on create. A pending restart changes
 * the lifecycle: the static restartPending makes each activity finish on resume and skip saving on
 * stop, and onDestroy schedules a relaunch when this instance also wants it. Crashes and logIt
 * messages are appended to a log file named per day, placed in external storage when it is mounted
 * and in internal storage otherwise.
 */
package com.evverel.android.smartphrase.czech;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.evverel.android.smartphrase.english.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyActivity extends Activity implements Thread.UncaughtExceptionHandler {
	
	/**
	 * Static so every activity sees it: while it is set, each activity finishes on resume, onStop
	 * skips saving, and onDestroy may schedule a relaunch.
	 */
	protected static boolean restartPending;
	protected static boolean restartDone;
	
	protected AppUtil core = AppUtil.getInstance();
	
	protected Context appContext;
	protected DatabaseAccess strings;
	/**
	 * Per-instance opt-in; only an instance with this set schedules the relaunch.
	 */
	protected boolean restartWanted;
	protected boolean externalStorageMounted = false;
	
	protected RelativeLayout rootLayout;
	
	public Handler messageHandler = new BillingErrorHandler( this );
	public Handler configHandler = new AdContainerHandler( this );
	
	@Override
	public void onConfigurationChanged( Configuration newConfig ) {
		
		super.onConfigurationChanged( newConfig );
		
		// Carries the activity's class name so the handler can tell which screen changed
		// configuration.
		Message msg = new Message();
		msg.what = 0;
		msg.obj = getClass().getName();
		configHandler.sendMessage( msg );
	}
	
    @Override
    public void onCreate( Bundle savedInstanceState ) {
    	
        super.onCreate( savedInstanceState );
        
		// The default handler is process-wide, so the most recently created activity replaces
		// earlier ones.
		Thread.setDefaultUncaughtExceptionHandler( this );
		
		if( !core.isBillingActive() ) {
			
			core.startBilling( this );
		}
		
        appContext = this;
        strings = core.getTranslator();
        
        AppUtil.initCache( this );
    }
    
    @Override
    protected void onResume() {
    	
    	// finish() does not return early, so super.onResume still runs below, which Android
    	// requires of every override.
    	if( AppUtil.finishOnResume ) {
    		
    		AppUtil.trace();
    		finish();
    	}
    	
		if( MyActivity.restartPending ) {
			
			AppUtil.trace();
    		finish();
		}
    	
		AppUtil.trace();
        
    	super.onResume();
    }
    
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
    	
		// Results are forwarded only while a purchase flow is running; all others are dropped.
		if( core.isPurchaseRunning() ) {
			
			core.handleActivityResult( requestCode, resultCode, data );
		}
    }
    
    @Override
	protected void onDestroy() {
    	
    	if( restartPending && restartWanted ) {
    		
    		logIt( "Restart..." );
    		
			// Relaunches the app 500 ms later through an alarm, using a launch intent with
			// CLEAR_TOP; FLAG_CANCEL_CURRENT replaces any earlier pending intent with id 0.
			Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
    		mStartActivity.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
    		int mPendingIntentId = 0;
    		PendingIntent mPendingIntent = PendingIntent.getActivity( this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT );
    		AlarmManager mgr = (AlarmManager)getSystemService( Context.ALARM_SERVICE );
    		mgr.set( AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent );
    	}
    	
    	super.onDestroy();
    }
    
    @Override
	protected void onStop() {
    	
    	// Skips saving while a restart is pending.
    	if( !restartPending ) {
    		
    		core.saveSettings();
    	}
    	
    	super.onStop();
    }
    
	@Override
	public void uncaughtException( Thread thread, Throwable ex ) {
		
		// logIt writes the header line and closes the file before it is reopened for the stack
		// trace, so both land in the same daily file in that order.
		logIt( getString( R.string.uc_excep ) + " " + thread.getName() + ":" );
		OutputStreamWriter writer = openLogWriter();
		if( writer != null ) {
			
			ex.printStackTrace( new PrintWriter( writer ) );
			try {
				writer.write( "\r\n\r\n" );
		   		writer.flush();
		   		writer.close();
			}
			catch( IOException e ) {
				
			}
		}
    	// Terminates the process after logging instead of passing the exception on.
    	System.exit( -1 );
    }
    
    private OutputStreamWriter openLogWriter() {
    	
		File logFile = getLogFile();
		OutputStreamWriter writer = null;
    	try {
			// Opens the file in append mode; when it cannot be opened this returns null, and
			// callers skip writing.
			writer = new OutputStreamWriter( new FileOutputStream( logFile, true ) );
		}
		catch( FileNotFoundException e) {
			
		}
    	return writer;
    }
    
	public final void logIt( String msg ) {
		
		AppUtil.trace();
		
		// log with date and time
		
		OutputStreamWriter writer = openLogWriter();
		if( writer != null ) {
			try {
				// Each entry starts on a new line with an eight-digit date, a space and a
				// six-digit time.
				SimpleDateFormat formatDate = new SimpleDateFormat( "yyyyMMdd HHmmss", Locale.US );
				String dateStringLog = formatDate.format( new Date() );
				
				writer.write( "\r\n" + dateStringLog + " " + msg + "\r\n" );
		   		writer.flush();
		   		writer.close();
			}
			catch( IOException e ) {
				
			}
		}
	}
	
	protected final void showErrorDialog( String message ) {
		
		try {
			
	    	AlertDialog.Builder builder = new AlertDialog.Builder( this );
	        
	    	// A null message falls back to a generic error string; the Close button's listener
	    	// receives this activity.
	    	builder.setMessage( message != null  ? message : getString( R.string.an_error ) )
	    	       .setCancelable( true )
	    	       .setPositiveButton( strings.getText( "ANClose" ), new FinishActivityListener( this ) );
	    	
	    	AlertDialog alert = builder.create();
			alert.show();
		}
		catch( Exception x ) {
			
			// Failures while building or showing the dialog are only logged.
			AppUtil.log( "### dialog:" + x );
		}
	}
    
    public final boolean isStorageMounted() {
    	
    	return externalStorageMounted;
    }
    
    public final File getLogDir() {
 	       	
 		File logDir;
 		
 		// As a side effect this refreshes externalStorageMounted, so isStorageMounted reports
 		// false until this method has run once.
 		externalStorageMounted = Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() );
 		
 		if( externalStorageMounted ) {
 		   	
 			String path = Environment.getExternalStorageDirectory().getAbsolutePath();
 			path += "/Android/data/" + getPackageName() + "/files/log";
 		   	logDir = new File( path );
 	    }
 	    else {
 	    	
 	     	// Falls back to the app's internal files directory when external storage is not
 	     	// mounted.
 	     	String path = getFilesDir() + "/log";
 	    	logDir = new File( path );
 	    }
 		
 		if( !logDir.exists() ) {
 			
	    	logDir.mkdirs();
	    }
 		
 		return logDir;
    }
    
    public final File getLogFile() {
    	
    	File logDir = getLogDir();
    	
    	SimpleDateFormat formatDate = new SimpleDateFormat( "yyyy-MM-dd", Locale.US );
		String dateStringFile = formatDate.format( new Date() );
        // Makes one file per calendar day, named year-month-day.log, so all entries from one day
        // append to the same file.
        return new File( logDir + "/" + dateStringFile + ".log" );
    }
}
