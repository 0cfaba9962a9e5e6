package com.evverel.android.smartphrase.czech;

import android.os.Environment;

import java.io.File;

/**
 * Voucher files that unlock lessons: empty files named "voucher.<lesson payment id>" or
 * "voucher.all", found in the app's files folder (location 0) or in its folder on the external
 * storage (location 1).
 */
final class VoucherFiles {
	
	private final File dir;

	VoucherFiles(MyActivity activity, int where) {
		if (where == 0)
			dir = activity.getFilesDir();
		else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/Android/data/" + activity.getPackageName() + "/files");
		else
			dir = null;
	}

	/**
	 * Names of the voucher files, or null when the folder is missing.
	 */
	final String[] listEntries() {
		if (dir == null)
			return null;
		return dir.list(new PrefixFilenameFilter(getPrefix() + "."));
	}

	final String getPrefix() {
		return "voucher";
	}
}
