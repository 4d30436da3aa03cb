/*
 * Stand-in for the LPC's group member result (outside code that can't be had here): the members
 * the library calls.
 */
package com.lpp.client.aidl;

import java.util.ArrayList;

public class SEARCH_GROUP_RESULT {
	
	private int result;
	private ArrayList<String> listUserInfo;
	
	public SEARCH_GROUP_RESULT(int result, ArrayList<String> listUserInfo) {
		this.result = result;
		this.listUserInfo = listUserInfo;
	}
	
	public int getResult() {
		return result;
	}
	
	public ArrayList<String> getListUserInfo() {
		return listUserInfo;
	}
}
