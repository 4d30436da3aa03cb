/*
 * Stand-in for the LPC's service interface (outside code that can't be had here): the methods
 * the library calls. No cross-process proxy: the LPC replacement runs in the app's process, so
 * asInterface gives the local object.
 */
package com.lpp.client.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ILppMainService extends IInterface {
	
	public static abstract class Stub extends Binder implements ILppMainService {
		
		private static final String DESCRIPTOR = "com.lpp.client.aidl.ILppMainService";
		
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}
		
		public static ILppMainService asInterface(IBinder obj) {
			if(obj == null)
				return null;
			// Unlike an AIDL-generated Stub, which wraps a binder from another process in a proxy,
			// this gives null for such a binder; only a binder made in the same process gives a
			// usable object.
			return (ILppMainService)obj.queryLocalInterface(DESCRIPTOR);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
	
	LPP_TOKEN_RESULT getLppToken(String deviceId, String ip, int port) throws RemoteException;
	
	int start(String token, String deviceId, String serviceId, String password, String ip, int port, String filePath, ILppMainServiceCallback callback) throws RemoteException;
	
	int getClientStatus(String ip, String serviceId) throws RemoteException;
	
	int stop(String ip, String serviceId, ILppMainServiceCallback callback) throws RemoteException;
	
	int networkReconnected() throws RemoteException;
	
	int getReconnCount() throws RemoteException;
	
	String getJniVersion() throws RemoteException;
	
	String getLpcVersion() throws RemoteException;
	
	int getMaxFileSize(String serviceId) throws RemoteException;
	
	int setReceiveMessage(String token, String serviceId, String password, boolean receive) throws RemoteException;
	
	SEND_MESSAGE_RESULT sendMessage(String serviceId, String groupId, String receiverId, String message) throws RemoteException;
	
	SEND_MESSAGE_RESULT sendFile(String serviceId, String groupId, String receiverId, int fileType, String filePath) throws RemoteException;
	
	int makeMixedData() throws RemoteException;
	
	int addMixedText(String text) throws RemoteException;
	
	int addMixedFile(String serviceId, int fileType, String filePath) throws RemoteException;
	
	SEND_MESSAGE_RESULT sendMixedData(String serviceId, String groupId, String receiverId) throws RemoteException;
	
	SEND_MESSAGE_RESULT requestData(String serviceId, int dataType, String groupId, String senderId, String messageId) throws RemoteException;
	
	SEND_MESSAGE_RESULT cancelSendData(String serviceId, int dataType, String groupId, String receiverId, String messageId) throws RemoteException;
	
	SEND_MESSAGE_RESULT addGroup(String serviceId, List<String> listUserId) throws RemoteException;
	
	SEND_MESSAGE_RESULT deleteGroup(String serviceId, String groupId) throws RemoteException;
	
	SEND_MESSAGE_RESULT addGroupUser(String serviceId, String groupId, List<String> listUserId) throws RemoteException;
	
	SEND_MESSAGE_RESULT deleteGroupUser(String serviceId, String groupId, List<String> listUserId) throws RemoteException;
	
	SEARCH_GROUP_RESULT getGroupUserList(String token, String serviceId, String password, String groupId) throws RemoteException;
}
