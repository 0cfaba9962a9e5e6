/*
 * Holds one sentence row with four texts and three sound variants, each variant with its own
 * splitters string, all read from a cursor in the constructor. The getters choose a variant by a
 * code: "2" and "3" pick the second and third, "M" is first replaced by the row's MAIN_SOUND
 * number, and any other code falls back to the first. getSoundPath prefixes the chosen sound with
 * the folder given at construction.
 */
package com.evverel.android.smartphrase.czech;

import android.database.Cursor;

public final class PackageSounds {

	private int packageId;
	private int orderItem;
	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String splitters;
	private String sound;
	private String splitters2;
	private String sound2;
	private String splitters3;
	private String sound3;
	/**
	 * Variant number that both selectors substitute for the code "M".
	 */
	private int mainSound;
	private boolean selected = false;

	private String folderName;
	private int isPaid;

	public PackageSounds(String folderName, Cursor cursor) {
		this.folderName = folderName;
		this.packageId = cursor.getInt(cursor.getColumnIndex("ENG_PACKAGE_ID"));
		this.orderItem = cursor.getInt(cursor.getColumnIndex("ORDER_ITEM"));
		this.text1 = cursor.getString(cursor.getColumnIndex("TEXT_1"));
		this.text2 = cursor.getString(cursor.getColumnIndex("TEXT_2"));
		this.text3 = cursor.getString(cursor.getColumnIndex("TEXT_3"));
		this.text4 = cursor.getString(cursor.getColumnIndex("TEXT_4"));
		this.splitters = cursor.getString(cursor.getColumnIndex("SPLITTERS"));
		this.sound = cursor.getString(cursor.getColumnIndex("SOUND"));
		this.splitters2 = cursor.getString(cursor.getColumnIndex("SPLITTERS2"));
		this.sound2 = cursor.getString(cursor.getColumnIndex("SOUND2"));
		this.splitters3 = cursor.getString(cursor.getColumnIndex("SPLITTERS3"));
		this.sound3 = cursor.getString(cursor.getColumnIndex("SOUND3"));
		this.mainSound = cursor.getInt(cursor.getColumnIndex("MAIN_SOUND"));
		this.isPaid = cursor.getInt(cursor.getColumnIndex("IS_PAID"));
	}

	public final String getText3() {
		return this.text3;
	}

	public final String getSoundPath(String sound) {

		String which = this.sound;
		// With mainSound 3, "M" becomes "3" and selects sound3; with mainSound 1 it selects the
		// default sound.
		if ("M".equals(sound))
			sound = String.valueOf(this.mainSound);

		if ("2".equals(sound)) {
			which = this.sound2;
		} else if ("3".equals(sound)) {
			which = this.sound3;
		}

		// Backslashes become forward slashes; for example, folder "pk" and sound2 "a\b.ogg" give
		// "pk/a/b.ogg".
		return folderName + "/" + which.replace('\\', '/');
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final String getText2() {
		return text2;
	}

	public final String getText4() {
		return text4;
	}

	public final String getText1() {
		return this.text1;
	}

	/**
	 * Uses the same selection as getSoundPath but returns the splitters string with no path
	 * handling.
	 */
	public final String getSplitters(String type) {
		String which = this.splitters;
		if ("M".equals(type))
			type = String.valueOf(this.mainSound);

		if ("2".equals(type)) {
			which = this.splitters2;
		} else {
			if ("3".equals(type)) {
				which = this.splitters3;
			}
		}
		return which;
	}
}
