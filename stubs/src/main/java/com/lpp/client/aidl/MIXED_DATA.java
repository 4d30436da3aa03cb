/*
 * Stand-in for the LPC's mixed data item (outside code that can't be had here): the members the
 * library calls and the constructor an app builds items with for sendMixed.
 */
package com.lpp.client.aidl;

public class MIXED_DATA {
	
	/** 1 text, 2 file */
	private int mixedDataType;
	/** for a file: the file type, 1 to 4 */
	private int fileType;
	/** the text, or the file's path */
	private String mixedData;
	
	public MIXED_DATA(int mixedDataType, int fileType, String mixedData) {
		this.mixedDataType = mixedDataType;
		this.fileType = fileType;
		this.mixedData = mixedData;
	}
	
	public int getMixedDataType() {
		return mixedDataType;
	}
	
	public int getFileType() {
		return fileType;
	}
	
	public String getMixedData() {
		return mixedData;
	}
}
