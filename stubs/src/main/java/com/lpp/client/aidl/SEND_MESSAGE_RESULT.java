/*
 * Stand-in for the LPC's send result (outside code that can't be had here): the members the
 * library calls.
 */
package com.lpp.client.aidl;

public class SEND_MESSAGE_RESULT {
	
	private int result;
	private String messageId;
	
	public SEND_MESSAGE_RESULT(int result, String messageId) {
		this.result = result;
		this.messageId = messageId;
	}
	
	public int getResult() {
		return result;
	}
	
	public String getMessageId() {
		return messageId;
	}
}
