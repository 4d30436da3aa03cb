/*
 * Holds the fields of one message: ids, type, text, time and a receiver list. Setters are
 * protected, so only this package or subclasses fill it, while getters are public; setReceiverId
 * turns one delimited string into a fresh list.
 */
package com.gardarel.lpm.db;

import java.util.ArrayList;

/**
 * Class Name : LpmMessageVo 
 * Description : 메세지를 담는 Data Class
 */
public class LpmMessageVo {
	
	/** 메세지에 관한 정보 */
	private String msgId;
	private String groupId;
	private String senderId;
	/**
	 * Stays null until setReceiverId is called.
	 */
	private ArrayList<String> receiverIds;
	private int msgType;
	private String msg;
	private long msgTime;
	
	
	protected void setMsgId(String msgId){
		this.msgId = msgId;
	}
	
	protected void setGroupId(String groupId){
		this.groupId = groupId;
	}
	
	protected void setSenderId(String senderId){
		this.senderId = senderId;
	}
	
	/** ':'로 구분된 수신자 id 문자열을 목록으로 분리 */
	protected void setReceiverId(String receiverIds){
		// Each call replaces the list rather than appending to it.
		this.receiverIds = new ArrayList<String>();
		// split drops trailing empty pieces, so "a:b:" gives [a, b], while "" gives one empty id.
		String[] tmpIds = receiverIds.split(":");
		for(int i=0; i<tmpIds.length; i++){
			this.receiverIds.add(tmpIds[i]);
		}
	}
	
	protected void setMsgType(int msgType){
		this.msgType = msgType;
	}
	
	protected void setMsg(String msg){
		this.msg = msg;
	}
	
	protected void setMsgTime(long msgTime){
		this.msgTime = msgTime;
	}
	
	public String getMsgId(){
		return this.msgId;
	}
	
	public String getGroupId(){
		return this.groupId;
	}
	
	public String getSenderId(){
		return this.senderId;
	}
	
	/**
	 * Returns the stored list itself, so changes made by a caller show up here.
	 */
	public ArrayList<String> getReceiverId(){
		return this.receiverIds;
	}
	
	public int getMsgType(){
		return this.msgType;
	}
	
	public String getMessage(){
		return this.msg;
	}
	
	public long getMsgTime(){
		return this.msgTime;
	}

}
