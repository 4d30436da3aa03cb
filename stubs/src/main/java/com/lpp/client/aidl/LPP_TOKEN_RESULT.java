/*
 * Stand-in for the LPC's token result (outside code that can't be had here): the members the
 * library calls.
 */
package com.lpp.client.aidl;

public class LPP_TOKEN_RESULT {
	
	/** 1 when the token was created by this request, 0 when an issued one was given again */
	private int createState;
	private int storeState;
	private String token;
	
	public LPP_TOKEN_RESULT(int createState, int storeState, String token) {
		this.createState = createState;
		this.storeState = storeState;
		this.token = token;
	}
	
	public int getCreateState() {
		return createState;
	}
	
	public String getToken() {
		return token;
	}
}
