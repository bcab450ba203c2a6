/*
 * Holds one drawer row: a named item with an icon resource id, an image-view layout row, a
 * progress row, or a title row. Each flag and title constructor first chains to the name and icon
 * constructor with null and 0, so those rows have no name and a zero resource id, and then sets
 * its own field.
 */
package com.callevex.torvaren.screendesing;

// drawer icon item
public	class DrawerItem {
	String ItemName;
	int userImagResId;
	String title;
	public boolean isImageViewLayout;
	boolean isProgress;

	public boolean isProgress() {
		return isProgress;
	}
	public	 DrawerItem(String itemName, int userImagResId) {
		ItemName = itemName;
		this.userImagResId = userImagResId;
	}
	public 	DrawerItem(boolean isImageViewLayout){
		// delegate to the two-argument constructor, then set the specific property
		
		this(null, 0);
		this.isImageViewLayout = isImageViewLayout;
	}
	/**
	 * Only the boolean is stored; the progress string argument is not kept.
	 */
	public 	DrawerItem(boolean isProgress, String progress){
			this(null, 0);	
		this.isProgress = isProgress;
		
	}
	/**
	 * A title row keeps only the title; the name stays null and the icon id is 0.
	 */
	public 	DrawerItem(String title){
		// delegate to the two-argument constructor, then set the specific property

	this(null, 0);
	this.title = title;
}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public int getuserImagResId() {
		return userImagResId;
	}

	public void setuserImagResId(int userImagResId) {
		this.userImagResId = userImagResId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}



	public boolean isImageViewLayout() {
		return isImageViewLayout;
	}
	
	
}
