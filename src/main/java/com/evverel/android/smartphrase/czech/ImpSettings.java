/*
 * Builds the settings screen from saved values, writes edited values back through saveSettings,
 * and runs the maintenance actions that the screen's listeners start: confirmation dialogs for
 * download reset and hard reset, voucher redemption, and a reset of unfinished downloads. The
 * reset runs in run() on a thread started by startResetThread. Both run() and redeemVouchers end
 * by sending message 0 to doneHandler. The static restoredCount, startTime and lastTick are shared
 * across threads and instances, and showRestoreResult reads restoredCount and voucherLessonCount
 * to pick its message.
 */
package com.evverel.android.smartphrase.czech;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.Selection;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import java.io.File;
import java.util.Collection;

public class ImpSettings extends ImpActivity implements Runnable {
	
	/**
	 * Holds the wait dialog opened by startResetThread, kept in a field so code outside that
	 * method can reach it.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * Counts product matches made by the last redeemVouchers call, already bought items included;
	 * it is reset to zero at the start of that call and shown by showRestoreResult.
	 */
	int voucherLessonCount = 0;
	
	protected Handler restoreHandler = new BillingMessageHandler( this );
	Handler hardResetHandler = new HardResetHandler( this );
	Handler doneHandler = new ProgressDismissHandler( this );
	
	/**
	 * Reused for each settings group in the constructor; afterwards it refers to the last group
	 * styled.
	 */
	LinearLayout groupLayout;
	
	EditText goToNextInput;
	EditText repeatIntervalInput;
	CheckBox repeatCheckBox;
	CheckBox repeatLessonCheckBox;
	CheckBox highlight1CheckBox;
	CheckBox highlight2CheckBox;
	CheckBox highlight3CheckBox;
	CheckBox text4CheckBox;
	CheckBox idleTimerDisabledCheckBox;
	
	TextView restoreTransactionsView;
	TextView downloadsResetView;
	TextView hardResetView;
	TextView supportView;
	
	public ImpSettings( MyActivity activity ) {
		
		super( activity );
		
		// Each of the six group containers gets the same background drawable, so the order of
		// these steps does not matter.
		groupLayout = (LinearLayout) findViewById( R.id.llGroup1 );
		groupLayout.setBackgroundResource( R.drawable.shape_settings_group );
		
		groupLayout = (LinearLayout) findViewById( R.id.llGroup2 );
		groupLayout.setBackgroundResource( R.drawable.shape_settings_group );
		
		groupLayout = (LinearLayout) findViewById( R.id.llGroup3 );
		groupLayout.setBackgroundResource( R.drawable.shape_settings_group );
		
		groupLayout = (LinearLayout) findViewById( R.id.llGroup4 );
		groupLayout.setBackgroundResource( R.drawable.shape_settings_group );
		
		groupLayout = (LinearLayout) findViewById( R.id.llGroup5 );
		groupLayout.setBackgroundResource( R.drawable.shape_settings_group );
		
		groupLayout = (LinearLayout) findViewById( R.id.rlGroup7 );
		groupLayout.setBackgroundResource( R.drawable.shape_settings_group );
		
		// This is an exact class comparison, so a subclass of ActSettings hosting this screen does
		// not get the title set up.
		if( activity.getClass() == ActSettings.class ) {
			
			settings.setupTextView( this, R.id.tvDTSettingsTitle );
		}
		
		settings.setupTextView( this, R.id.tvDTSettingsGoToNextTitle );
		settings.setupTextViewWithPrefix( this, R.id.tvDTSettingsGoToNext, "", ":" );
		goToNextInput = (EditText) findViewById( R.id.etSettingsGoToNext );
		goToNextInput.setText( String.valueOf( settings.getGoToNext() ) );
		// Puts the caret after the loaded number so typing appends to it.
		Selection.setSelection( goToNextInput.getText(), goToNextInput.length() );
		
		settings.setupTextViewWithPrefix( this, R.id.tvDTSettingsRepeatInterval, "", ":" );
		repeatIntervalInput = (EditText) findViewById( R.id.etSettingsRepeatInterval );
		repeatIntervalInput.setText( String.valueOf( settings.getRepeatInterval() ) );
		Selection.setSelection( repeatIntervalInput.getText(), repeatIntervalInput.length() );
		
		settings.setupTextView( this, R.id.tvDTSettingsRepeatTitle );
		repeatCheckBox = (CheckBox) findViewById( R.id.cbDTSettingsRepeat );
		settings.setupCheckBox( repeatCheckBox );
		repeatCheckBox.setChecked( settings.isRepeat() );
		
		repeatLessonCheckBox = (CheckBox) findViewById( R.id.cbDTSettingsRepeatLesson );
		settings.setupCheckBox( repeatLessonCheckBox );
		repeatLessonCheckBox.setChecked( settings.isRepeatLesson() );
		
		settings.setupTextView( this, R.id.tvDTSettingsSentenceTitle );
		
		highlight1CheckBox = (CheckBox) findViewById( R.id.cbDTSettingsHighlight1 );
		settings.setupCheckBox( highlight1CheckBox );
		highlight1CheckBox.setChecked( settings.isHighlight1() );
		// Each highlight and text option gets its own click listener as well as its checked state;
		// the repeat and idle timer boxes are only read back in saveSettings.
		highlight1CheckBox.setOnClickListener( new SettingsHighlight1ClickListener( this ) );
		
		highlight2CheckBox = (CheckBox) findViewById( R.id.cbDTSettingsHighlight2 );
		settings.setupCheckBox( highlight2CheckBox );
		highlight2CheckBox.setChecked( settings.isHighlight2() );
		highlight2CheckBox.setOnClickListener( new SettingsHighlight2ClickListener( this ) );
		
		highlight3CheckBox = (CheckBox) findViewById( R.id.cbDTSettingsHighlight3 );
		settings.setupCheckBox( highlight3CheckBox );
		highlight3CheckBox.setChecked( settings.isHighlight3() );
		highlight3CheckBox.setOnClickListener( new SettingsHighlight3ClickListener( this ) );
		
		text4CheckBox = (CheckBox) findViewById( R.id.cbDTSettingsText4 );
		settings.setupCheckBox( text4CheckBox );
		text4CheckBox.setChecked( settings.isText4() );
		text4CheckBox.setOnClickListener( new SettingsText4ClickListener( this ) );
		
		settings.setupTextView( this, R.id.tvDTSettingsIdleTimerTitle );
		idleTimerDisabledCheckBox = (CheckBox) findViewById( R.id.cbDTSettingsIdleTimerDisabled );
		settings.setupCheckBox( idleTimerDisabledCheckBox );
		idleTimerDisabledCheckBox.setChecked( settings.isIdleTimerDisabled() );
		
		settings.setupTextView( this, R.id.tvDTSettingsServicesTitle );
		
		// The service entries are text views used as buttons; each listener receives this screen,
		// and three of them also receive the host activity.
		restoreTransactionsView = (TextView) findViewById( R.id.tvDTSettingsRestoreTransactions );
		settings.setupText( restoreTransactionsView );
		restoreTransactionsView.setOnClickListener( new RestorePurchasesListener( this, activity ) );
		
		downloadsResetView = (TextView) findViewById( R.id.tvDTSettingsDownloadsReset );
		settings.setupText( downloadsResetView );
		downloadsResetView.setOnClickListener( new DownloadsResetListener( this, activity ) );
		
		hardResetView = (TextView) findViewById( R.id.tvDTSettingsHardReset );
		settings.setupText( hardResetView );
		hardResetView.setOnClickListener( new HardResetClickListener( this, activity ) );
		
		supportView = (TextView) findViewById( R.id.tvDTSettingsSupportAndHelp );
		settings.setupText( supportView );
		supportView.setOnClickListener( new HelpClickListener( this ) );
	}
	
	/**
	 * Empties a directory but keeps the directory itself, because the top-level call passes toKeep
	 * as true.
	 */
	static void clearDirectory( ImpSettings impSettings, File file ) {
		
		impSettings.deleteRecursively( file, true );
	}
	
	/**
	 * Works depth first: children are always deleted, and the target only when toKeep is false.
	 * Example: for directory d holding sub/x, x is deleted, then sub, and d stays when toKeep is
	 * true. A plain file passed with toKeep true is left alone.
	 */
	final void deleteRecursively( File target, boolean toKeep ) {
		
		if( target.isDirectory() ) {
			
			File[] files = target.listFiles();
			
			for( File file : files ) {
				
				deleteRecursively( file, false );
			}
		}
		
		if( !toKeep ) {
			
			target.delete();
		}
	}
	
	static void showRestoreResult( ImpSettings impSettings ) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder( impSettings.activity );
		
		String message;
		// restoredCount is static; run() sets it and redeemVouchers zeroes it, so this reflects
		// whichever of them ran last.
		if( restoredCount > 0 ) {
			
			message = impSettings.strings.getText( "ANDownloadHint" );
		}
		else {
			
			message = impSettings.strings.getText( "ANNothingRestored" );
		}
		
		if( impSettings.voucherLessonCount > 0 ) {
			
			// The %i placeholder gets the count, so 4 redeemed matches turn %i into 4; the voucher
			// text is appended after a blank line.
			String voucherText = impSettings.strings.getText( "ANVoucherLessons" ).replace( "%i", Integer.toString( impSettings.voucherLessonCount ) );
			message = message + "\n\n" + voucherText;
		}
		
		if( message != null ) {
			
			builder.setMessage( message )
			       .setCancelable( true )
			       .setPositiveButton( impSettings.strings.getText( "ANOK" ), new DismissDialogListener( impSettings ) );
			builder.create().show();
		}
	}
	
	final void saveSettings() {
		
		// Empty input falls back to 1 before parsing, since Integer.valueOf cannot parse an empty
		// string; any other text must be a decimal integer.
		String givenGoToNext = goToNextInput.getText().toString();
		if( givenGoToNext == null || givenGoToNext.length() == 0 ) {
			
			givenGoToNext = "1";
		}
		settings.setGoToNext( Integer.valueOf( givenGoToNext ) );
		
		// Follows the same rule, with a default of 2.
		String givenRepeatInterval = repeatIntervalInput.getText().toString();
		if( givenRepeatInterval == null || givenRepeatInterval.length() == 0 ) {
			
			givenRepeatInterval = "2";
		}
		settings.setRepeatInterval( Integer.valueOf( givenRepeatInterval ) );
		
		settings.setRepeat( repeatCheckBox.isChecked() );
		
		settings.setRepeatLesson( repeatLessonCheckBox.isChecked() );
		
		settings.setHighlight1( highlight1CheckBox.isChecked() );
		settings.setHighlight2( highlight2CheckBox.isChecked() );
		settings.setHighlight3( highlight3CheckBox.isChecked() );
		
		settings.setText4( text4CheckBox.isChecked() );
		
		settings.setIdleTimerDisabled( idleTimerDisabledCheckBox.isChecked() );
	}
	
	static void redeemVouchers( ImpSettings impSettings ) {
		
		// The counters and the start time are reset on each call, so the wait loop below and
		// showRestoreResult see only this run.
		impSettings.voucherLessonCount = 0;
		restoredCount = 0;
		startTime = System.currentTimeMillis();
		// One timestamp is shared by every voucher item saved in this call.
		long now = System.currentTimeMillis();
		
		// Two voucher sources, indexes 0 and 1, are handled in turn by identical steps.
		VoucherFiles vouchers = new VoucherFiles( impSettings.activity, 0 );
		String[] entries = vouchers.listEntries();
		String prefix = vouchers.getPrefix() + ".";
		if( entries != null ) {
			
			for( String entry : entries ) {
				
				// Strips the source prefix and its dot, then lowercases, so an entry equal to the
				// prefix followed by .ALL yields all and unlocks every product.
				String lessonId = entry.replace( prefix, "" ).toLowerCase();
				if( lessonId.equals( "ALL".toLowerCase() ) ) {
					
					// Every product counts toward voucherLessonCount and gets a purchase event.
					// Only unbought products are saved as voucher purchases, set unlock level 3
					// and are passed to addProduct.
					for( PackageItem item : (Collection<PackageItem>) impSettings.settings.getProducts().values() ) {
						
						if( !item.hasBeenBought() ) {
							
							impSettings.settings.setUnlockLevel( 3 );
							item.saveState( now, "voucher", null );
							impSettings.settings.addProduct( item );
						}
						new PurchaseEvent( impSettings.activity, "voucher", item.getPaymentIdentifier().toUpperCase(), 0L ).record();
						impSettings.voucherLessonCount++;
					}
				}
				else {
					
					for( PackageItem item : (Collection<PackageItem>) impSettings.settings.getProducts().values() ) {
						
						// A single-lesson voucher matches by payment identifier, ignoring case; an
						// unbought match sets unlock level 2 and is queued for download directly.
						if( lessonId.equals( item.getPaymentIdentifier().toLowerCase() ) ) {
							
							if( !item.hasBeenBought() ) {
								
								impSettings.settings.setUnlockLevel( 2 );
								item.saveState( now, "voucher", null );
								impSettings.settings.getDownloadQueue().add( item );
							}
							new PurchaseEvent( impSettings.activity, "voucher", item.getPaymentIdentifier().toUpperCase(), 0L ).record();
							impSettings.voucherLessonCount++;
						}
					}
				}
			}
			// Product state is committed once per source, after all of its entries, and only when
			// the source listed entries.
			impSettings.settings.commitProducts();
		}
		
		VoucherFiles moreVouchers = new VoucherFiles( impSettings.activity, 1 );
		String[] moreEntries = moreVouchers.listEntries();
		String morePrefix = moreVouchers.getPrefix() + ".";
		if( moreEntries != null ) {
			
			for( String entry : moreEntries ) {
				
				String lessonId = entry.replace( morePrefix, "" ).toLowerCase();
				if( lessonId.equals( "ALL".toLowerCase() ) ) {
					
					for( PackageItem item : (Collection<PackageItem>) impSettings.settings.getProducts().values() ) {
						
						if( !item.hasBeenBought() ) {
							
							impSettings.settings.setUnlockLevel( 3 );
							item.saveState( now, "voucher", null );
							impSettings.settings.addProduct( item );
						}
						new PurchaseEvent( impSettings.activity, "voucher", item.getPaymentIdentifier().toUpperCase(), 0L ).record();
						impSettings.voucherLessonCount++;
					}
				}
				else {
					
					for( PackageItem item : (Collection<PackageItem>) impSettings.settings.getProducts().values() ) {
						
						if( lessonId.equals( item.getPaymentIdentifier().toLowerCase() ) ) {
							
							if( !item.hasBeenBought() ) {
								
								impSettings.settings.setUnlockLevel( 2 );
								item.saveState( now, "voucher", null );
								impSettings.settings.getDownloadQueue().add( item );
							}
							new PurchaseEvent( impSettings.activity, "voucher", item.getPaymentIdentifier().toUpperCase(), 0L ).record();
							impSettings.voucherLessonCount++;
						}
					}
				}
			}
			impSettings.settings.commitProducts();
		}
		
		// After both sources, every bought product that is still not fully downloaded goes to
		// addProduct again, including products bought before this call.
		for( PackageItem item : (Collection<PackageItem>) impSettings.settings.getProducts().values() ) {
			
			if( item.hasBeenBought() && !item.isFullyDownloaded() ) {
				
				impSettings.settings.addProduct( item );
			}
		}
		
		// wait until lastTick passes startTime, at most 15 seconds
		while( ImpSettings.lastTick < startTime && startTime + 15000L > System.currentTimeMillis() ) {
			
			try {
				
				// Polls every 100 ms, so the wait can run past its limit by up to one sleep; an
				// interrupt only shortens one pause.
				Thread.sleep( 100L );
			}
			catch( InterruptedException e ) {
				
			}
		}
		
		// Signals doneHandler whether the wait ended because of the tick or because of the time
		// limit.
		impSettings.doneHandler.sendEmptyMessage( 0 );
	}
	
	static void confirmDownloadsReset( ImpSettings impSettings ) {
		
		// Downloads are paused before asking, and the dialog cannot be cancelled, so the user must
		// answer with one of the two buttons.
		impSettings.settings.pauseDownloads();
		
		AlertDialog.Builder builder = new AlertDialog.Builder( impSettings.activity );
		builder.setMessage( impSettings.strings.getText( "ANSettingsDownloadsResetQuestion" ) )
		       .setCancelable( false )
		       .setPositiveButton( impSettings.strings.getText( "ANSettingsDownloadsResetYES" ), new ResetPurchasesListener( impSettings ) )
		       .setNegativeButton( impSettings.strings.getText( "ANSettingsDownloadsResetNO" ), new CancelDialogListener( impSettings ) );
		AlertDialog dialog = builder.create();
		dialog.setTitle( impSettings.strings.getText( "ANSettingsDownloadsReset" ) );
		dialog.setIcon( android.R.drawable.ic_dialog_alert );
		dialog.show();
	}
	
	static void confirmHardReset( ImpSettings impSettings ) {
		
		// This dialog cannot be cancelled either; the answer is handled by the listeners passed to
		// the buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder( impSettings.activity );
		builder.setMessage( impSettings.strings.getText( "ANSettingsHardResetQuestion" ) )
		       .setCancelable( false )
		       .setPositiveButton( impSettings.strings.getText( "ANSettingsHardResetYES" ), new ResetConfirmListener( impSettings ) )
		       .setNegativeButton( impSettings.strings.getText( "ANSettingsHardResetNO" ), new NoopDialogListener( impSettings ) );
		AlertDialog dialog = builder.create();
		dialog.setTitle( impSettings.strings.getText( "ANSettingsHardReset" ) );
		dialog.setIcon( android.R.drawable.ic_dialog_alert );
		dialog.show();
	}
	
	static void startResetThread( ImpSettings impSettings ) {
		
		// The progress dialog is indeterminate and cannot be cancelled, so it stays until code
		// holding progressDialog closes it; the reset itself then runs in run() on a new thread.
		impSettings.progressDialog = ProgressDialog.show( impSettings.activity, null, impSettings.strings.getText( "ANWait" ), true, false );
		new Thread( impSettings ).start();
	}
	
	protected final void applySettings() {
		
		saveSettings();
	}
	
	/**
	 * Static state is shared between the reset thread, voucher redemption and the result dialog;
	 * the wait loop in redeemVouchers compares lastTick against startTime.
	 */
	static int restoredCount = 0;
	static long startTime = 0;
	static long lastTick = 0;
	
	@Override
	public void run() {
		
		// Counts products needing a fresh download so that showRestoreResult can choose its
		// message.
		restoredCount = 0;
		Collection<PackageItem> items = settings.getProducts().values();
		for( PackageItem item : items ) {
			
			if( item.hasBeenBought() && !item.isFullyDownloaded() ) {
				
				restoredCount++;
				
				// Calls removeUnmatchedSounds on the sounds directory with this product's payment
				// identifier. The item is then reset, its count set to 0, and it is passed back to
				// addProduct.
				File dir = new File( settings.getSoundsDir() );
				AssetFileUtils.removeUnmatchedSounds( activity, dir, item.getPaymentIdentifier() );
				
				item.reset();
				item.setCount( 0 );
				settings.markClosing();
				settings.addProduct( item );
			}
		}
		
		// Sent even when no product matched, so every reset ends with message 0.
		doneHandler.sendEmptyMessage( 0 );
	}
}
