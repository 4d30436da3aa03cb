/*
 * Stand-in for the LPC's callback interface (outside code that can't be had here): the methods
 * the library implements. The LPC replacement calls them in the app's own process.
 */
package com.lpp.client.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ILppMainServiceCallback extends IInterface {
	
	/**
	 * This Stub has no asInterface and no onTransact, unlike an AIDL-generated one, so a callback
	 * arriving as a binder transaction is not dispatched to these methods; only direct calls in
	 * the same process reach them.
	 */
	public static abstract class Stub extends Binder implements ILppMainServiceCallback {
		
		private static final String DESCRIPTOR = "com.lpp.client.aidl.ILppMainServiceCallback";
		
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
	
	void onServerStatus(String serviceId, int status, int result) throws RemoteException;
	
	void onDeleteMyself(String serviceId) throws RemoteException;
	
	void onSendMessageResult(String serviceId, String messageId, int result, int totalSendCount, int ackUserCount) throws RemoteException;
	
	void onGroupList(String serviceId, List<String> listGroupId) throws RemoteException;
	
	void onAddGroup(String serviceId, String groupId, String messageId) throws RemoteException;
	
	void onDeleteGroup(String serviceId, String groupId, String messageId) throws RemoteException;
	
	void onAddGroupUser(String serviceId, String groupId, String messageId) throws RemoteException;
	
	void onDeleteGroupUser(String serviceId, String groupId, String messageId) throws RemoteException;
	
	void onAddGroupFail(String serviceId, String groupId, String messageId, int errorCode) throws RemoteException;
	
	void onDeleteGroupFail(String serviceId, String groupId, String messageId, int errorCode) throws RemoteException;
	
	void onAddGroupUserFail(String serviceId, String groupId, String messageId, int errorCode) throws RemoteException;
	
	void onDeleteGroupUserFail(String serviceId, String groupId, String messageId, int errorCode) throws RemoteException;
	
	void onReceiveMessage(String serviceId, String groupId, int messageType, String messageId, String senderId, String receiverId, String text) throws RemoteException;
	
	void onReceiveFile(String serviceId, String groupId, int messageType, String messageId, String senderId, String receiverId, int fileType, int fileSize, String fileExt, String savePath) throws RemoteException;
	
	void onReceiveMixedData(String serviceId, String groupId, int messageType, String messageId, String senderId, String receiverId, List<MIXED_DATA> listData) throws RemoteException;
	
	void onFileReceiveNotify(String serviceId, String groupId, String senderId, String messageId) throws RemoteException;
	
	void onMixedReceiveNotify(String serviceId, String groupId, String senderId, String messageId) throws RemoteException;
	
	void onFileDataDownloadFail(String serviceId, String messageId, int errorCode) throws RemoteException;
	
	void onMixedDataDownloadFail(String serviceId, String messageId, int errorCode) throws RemoteException;
	
	void onServiceType(String serviceId, int pushType, int dataType) throws RemoteException;
	
	void onMessageReceiveSetValue(String serviceId, boolean value) throws RemoteException;
	
	void onLppTokenNotify(String serviceId, int result, String token) throws RemoteException;
}
