/*
 * Stand-in for the LPC, the push client service (outside code that can't be had here): a small
 * working replacement, with the members the library calls. It runs in the app's own process and
 * acts as a local push network. Each instance is one device's LPC, with one client for each
 * service id started on it; the server they reach is the static state below, shared by every
 * instance: the tokens it issued, the clients connected, the groups and the data held for
 * download. Callbacks are posted to the main looper, as a server's answers arrive later.
 * It keeps nothing on disk, talks to no server and has no other members.
 */
package com.lpp.client.controlmanager;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lpp.client.aidl.ILppMainService;
import com.lpp.client.aidl.ILppMainServiceCallback;
import com.lpp.client.aidl.LPP_TOKEN_RESULT;
import com.lpp.client.aidl.MIXED_DATA;
import com.lpp.client.aidl.SEARCH_GROUP_RESULT;
import com.lpp.client.aidl.SEND_MESSAGE_RESULT;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class LppControlService extends Service {
	
	/** Settings of the replacement: the service's push type (2 duplex) and data type (3 mixed
	 *  data), the largest file in MB, and how many times a lost server connection is retried. */
	public static int pushType = 2;
	public static int dataType = 3;
	public static int maxFileSize = 10;
	public static int reconnCount = 3;
	
	private final static String LPC_VERSION = "lpc-replacement 1.0";
	private final static String JNI_VERSION = "none (java replacement)";
	
	/** The server's error codes, the same numbers as LpmError's. */
	private final static int ERR_SERVER_INVALID_TOKEN = 1022;
	private final static int ERR_SERVER_INVALID_USER = 1041;
	private final static int ERR_SERVER_NOT_CONNECT = 1055;
	private final static int ERR_SERVER_INVALID_GROUP_ID = 1070;
	private final static int ERR_SERVER_NO_DEL_USER = 1073;
	private final static int ERR_SERVER_READ_FILE = 1091;
	private final static int ERR_SERVER_FILE_NOTFOUND = 1092;
	private final static int ERR_SERVER_NO_DATA = 1102;
	
	/** Message type 1: a push. */
	private final static int MESSAGE_PUSH = 1;
	
	/** A client connected to the server. */
	private static class Client {
		String token;
		String serviceId;
		String filePath;
		ILppMainServiceCallback callback;
	}
	
	/** A file (data type 2) or mixed (3) message, held until its receivers download it. */
	private static class Held {
		int dataType;
		String groupId;
		String senderId;
		List<String> receivers;
		List<MIXED_DATA> items;
	}
	
	/** One callback call, made on the main looper for the client with that token. */
	private interface Event {
		void send(ILppMainServiceCallback callback, String token) throws RemoteException;
	}
	
	/** What a message's receiver is told. */
	private interface Notice {
		void send(ILppMainServiceCallback callback, String messageId, String senderId, String receiverId) throws RemoteException;
	}
	
	/** device id -> token */
	private final static HashMap<String, String> tokens = new HashMap<String, String>();
	/** token -> client */
	private final static HashMap<String, Client> online = new HashMap<String, Client>();
	/** tokens whose users turned messages off */
	private final static HashSet<String> pushOff = new HashSet<String>();
	/** group id -> member tokens */
	private final static HashMap<String, List<String>> groups = new HashMap<String, List<String>>();
	/** message id -> held data */
	private final static HashMap<String, Held> held = new HashMap<String, Held>();
	private static int lastId = 0;
	
	/** service id -> this device's client */
	private final HashMap<String, Client> clients = new HashMap<String, Client>();
	/** the mixed message being built */
	private List<MIXED_DATA> mixedData;
	private final Handler handler = new Handler(Looper.getMainLooper());
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	private static String newId(String prefix) {
		return prefix + (++lastId);
	}
	
	private void post(final Client client, final Event event) {
		handler.post(() -> {
			try {
				event.send(client.callback, client.token);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		});
	}
	
	private void postToMembers(List<String> members, Event event) {
		for(String member : members) {
			Client client = online.get(member);
			if(client != null)
				post(client, event);
		}
	}
	
	private static void addMembers(List<String> members, List<String> userIds) {
		for(String userId : userIds) {
			if(!members.contains(userId))
				members.add(userId);
		}
	}
	
	/**
	 * The receivers of a message: the group's members but the sender, or the tokens in
	 * receiverId, joined with ':' as LpmMessageVo reads them.
	 */
	private static List<String> receivers(Client sender, String groupId, String receiverId) {
		List<String> receivers = new ArrayList<String>();
		if(!"0".equals(groupId)) {
			if(groups.containsKey(groupId))
				receivers.addAll(groups.get(groupId));
			receivers.remove(sender.token);
		} else {
			receivers.addAll(Arrays.asList(receiverId.split(":")));
		}
		return receivers;
	}
	
	/**
	 * Sends a message from this device's client: each connected receiver that takes messages
	 * gets the notice, the sender gets the send result. File and mixed data are held for
	 * requestData.
	 */
	private SEND_MESSAGE_RESULT send(String serviceId, String groupId, String receiverId, int dataType, List<MIXED_DATA> items, Notice notice) {
		final Client sender = clients.get(serviceId);
		if(sender == null)
			return new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_CONNECT, "");
		
		final String messageId = newId("M");
		final List<String> receivers = receivers(sender, groupId, receiverId);
		if(items != null) {
			Held data = new Held();
			data.dataType = dataType;
			data.groupId = groupId;
			data.senderId = sender.token;
			data.receivers = receivers;
			data.items = items;
			held.put(messageId, data);
		}
		
		int delivered = 0;
		for(String receiver : receivers) {
			Client client = online.get(receiver);
			if(client != null && !pushOff.contains(receiver)) {
				delivered++;
				post(client, (callback, token) -> notice.send(callback, messageId, sender.token, token));
			}
		}
		final int ackUserCount = delivered;
		post(sender, (callback, token) -> callback.onSendMessageResult(serviceId, messageId, 200, receivers.size(), ackUserCount));
		return new SEND_MESSAGE_RESULT(0, messageId);
	}
	
	private final ILppMainService.Stub binder = new ILppMainService.Stub() {
		
		@Override
		public LPP_TOKEN_RESULT getLppToken(String deviceId, String ip, int port) {
			String token = tokens.get(deviceId);
			if(token != null)
				return new LPP_TOKEN_RESULT(0, 0, token);
			
			token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(deviceId, token);
			return new LPP_TOKEN_RESULT(1, 0, token);
		}
		
		@Override
		public int start(String token, String deviceId, String serviceId, String password, String ip, int port, String filePath, ILppMainServiceCallback callback) {
			if(TextUtils.isEmpty(token) || !tokens.containsValue(token))
				return ERR_SERVER_INVALID_TOKEN;
			
			Client client = new Client();
			client.token = token;
			client.serviceId = serviceId;
			client.filePath = filePath;
			client.callback = callback;
			clients.put(serviceId, client);
			online.put(token, client);
			
			final List<String> groupIds = new ArrayList<String>();
			for(String groupId : groups.keySet()) {
				if(groups.get(groupId).contains(token))
					groupIds.add(groupId);
			}
			post(client, (cb, t) -> cb.onServiceType(serviceId, pushType, dataType));
			post(client, (cb, t) -> cb.onGroupList(serviceId, groupIds));
			return 0;
		}
		
		@Override
		public int getClientStatus(String ip, String serviceId) {
			return clients.containsKey(serviceId) ? 2 : 0;
		}
		
		@Override
		public int stop(String ip, String serviceId, ILppMainServiceCallback callback) {
			Client client = clients.remove(serviceId);
			if(client != null)
				online.remove(client.token, client);
			return 0;
		}
		
		@Override
		public int networkReconnected() {
			for(Client client : clients.values()) {
				online.put(client.token, client);
				post(client, (cb, t) -> cb.onServerStatus(client.serviceId, 2, 0));
			}
			return 0;
		}
		
		@Override
		public int getReconnCount() {
			return reconnCount;
		}
		
		@Override
		public String getJniVersion() {
			return JNI_VERSION;
		}
		
		@Override
		public String getLpcVersion() {
			return LPC_VERSION;
		}
		
		@Override
		public int getMaxFileSize(String serviceId) {
			return maxFileSize;
		}
		
		@Override
		public int setReceiveMessage(String token, String serviceId, String password, boolean receive) {
			if(receive)
				pushOff.remove(token);
			else
				pushOff.add(token);
			
			Client client = clients.get(serviceId);
			if(client != null)
				post(client, (cb, t) -> cb.onMessageReceiveSetValue(serviceId, receive));
			return 0;
		}
		
		@Override
		public SEND_MESSAGE_RESULT sendMessage(String serviceId, String groupId, String receiverId, String message) {
			return send(serviceId, groupId, receiverId, 1, null, (cb, messageId, senderId, token) ->
					cb.onReceiveMessage(serviceId, groupId, MESSAGE_PUSH, messageId, senderId, token, message));
		}
		
		@Override
		public SEND_MESSAGE_RESULT sendFile(String serviceId, String groupId, String receiverId, int fileType, String filePath) {
			if(!new File(filePath).isFile())
				return new SEND_MESSAGE_RESULT(ERR_SERVER_FILE_NOTFOUND, "");
			
			List<MIXED_DATA> items = new ArrayList<MIXED_DATA>();
			items.add(new MIXED_DATA(2, fileType, filePath));
			return send(serviceId, groupId, receiverId, 2, items, (cb, messageId, senderId, token) ->
					cb.onFileReceiveNotify(serviceId, groupId, senderId, messageId));
		}
		
		@Override
		public int makeMixedData() {
			mixedData = new ArrayList<MIXED_DATA>();
			return 0;
		}
		
		@Override
		public int addMixedText(String text) {
			mixedData.add(new MIXED_DATA(1, 0, text));
			return 0;
		}
		
		@Override
		public int addMixedFile(String serviceId, int fileType, String filePath) {
			if(!new File(filePath).isFile())
				return ERR_SERVER_FILE_NOTFOUND;
			
			mixedData.add(new MIXED_DATA(2, fileType, filePath));
			return 0;
		}
		
		@Override
		public SEND_MESSAGE_RESULT sendMixedData(String serviceId, String groupId, String receiverId) {
			List<MIXED_DATA> items = mixedData;
			mixedData = null;
			return send(serviceId, groupId, receiverId, 3, items, (cb, messageId, senderId, token) ->
					cb.onMixedReceiveNotify(serviceId, groupId, senderId, messageId));
		}
		
		/**
		 * Copies a held message's files into the requester's folder and delivers it; an unknown
		 * message, or one whose files can't be read, gives the download fail event.
		 */
		@Override
		public SEND_MESSAGE_RESULT requestData(String serviceId, int dataType, String groupId, String senderId, String messageId) {
			Client client = clients.get(serviceId);
			if(client == null)
				return new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_CONNECT, "");
			
			Held data = held.get(messageId);
			int error = 0;
			List<MIXED_DATA> items = new ArrayList<MIXED_DATA>();
			if(data == null || data.dataType != dataType || !data.receivers.contains(client.token)) {
				error = ERR_SERVER_NO_DATA;
			} else {
				for(MIXED_DATA item : data.items) {
					if(item.getMixedDataType() != 2) {
						items.add(item);
						continue;
					}
					File source = new File(item.getMixedData());
					File copy = new File(client.filePath, messageId + "_" + source.getName());
					try {
						copy.getParentFile().mkdirs();
						Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
					} catch (IOException e) {
						error = ERR_SERVER_READ_FILE;
						break;
					}
					items.add(new MIXED_DATA(2, item.getFileType(), copy.getPath()));
				}
			}
			
			final int errorCode = error;
			if(errorCode != 0) {
				post(client, (cb, token) -> {
					if(dataType == 2)
						cb.onFileDataDownloadFail(serviceId, messageId, errorCode);
					else
						cb.onMixedDataDownloadFail(serviceId, messageId, errorCode);
				});
			} else if(dataType == 2) {
				MIXED_DATA item = items.get(0);
				File file = new File(item.getMixedData());
				String name = file.getName();
				String fileExt = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
				post(client, (cb, token) -> cb.onReceiveFile(serviceId, data.groupId, MESSAGE_PUSH, messageId, data.senderId, token,
						item.getFileType(), (int) file.length(), fileExt, file.getPath()));
			} else {
				post(client, (cb, token) -> cb.onReceiveMixedData(serviceId, data.groupId, MESSAGE_PUSH, messageId, data.senderId, token, items));
			}
			return new SEND_MESSAGE_RESULT(0, messageId);
		}
		
		@Override
		public SEND_MESSAGE_RESULT cancelSendData(String serviceId, int dataType, String groupId, String receiverId, String messageId) {
			Held data = held.get(messageId);
			if(data == null || data.dataType != dataType)
				return new SEND_MESSAGE_RESULT(ERR_SERVER_NO_DATA, "");
			
			held.remove(messageId);
			return new SEND_MESSAGE_RESULT(0, messageId);
		}
		
		/**
		 * A new group of the sender and the users; a user the server never issued a token to
		 * fails it.
		 */
		@Override
		public SEND_MESSAGE_RESULT addGroup(String serviceId, List<String> listUserId) {
			Client client = clients.get(serviceId);
			if(client == null)
				return new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_CONNECT, "");
			
			String messageId = newId("M");
			if(!tokens.values().containsAll(listUserId)) {
				post(client, (cb, token) -> cb.onAddGroupFail(serviceId, "", messageId, ERR_SERVER_INVALID_USER));
				return new SEND_MESSAGE_RESULT(0, messageId);
			}
			
			String groupId = newId("G");
			List<String> members = new ArrayList<String>();
			members.add(client.token);
			addMembers(members, listUserId);
			groups.put(groupId, members);
			postToMembers(members, (cb, token) -> cb.onAddGroup(serviceId, groupId, messageId));
			return new SEND_MESSAGE_RESULT(0, messageId);
		}
		
		@Override
		public SEND_MESSAGE_RESULT deleteGroup(String serviceId, String groupId) {
			Client client = clients.get(serviceId);
			if(client == null)
				return new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_CONNECT, "");
			
			String messageId = newId("M");
			List<String> members = groups.remove(groupId);
			if(members == null)
				post(client, (cb, token) -> cb.onDeleteGroupFail(serviceId, groupId, messageId, ERR_SERVER_INVALID_GROUP_ID));
			else
				postToMembers(members, (cb, token) -> cb.onDeleteGroup(serviceId, groupId, messageId));
			return new SEND_MESSAGE_RESULT(0, messageId);
		}
		
		@Override
		public SEND_MESSAGE_RESULT addGroupUser(String serviceId, String groupId, List<String> listUserId) {
			Client client = clients.get(serviceId);
			if(client == null)
				return new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_CONNECT, "");
			
			String messageId = newId("M");
			List<String> members = groups.get(groupId);
			int error = members == null ? ERR_SERVER_INVALID_GROUP_ID
					: !tokens.values().containsAll(listUserId) ? ERR_SERVER_INVALID_USER : 0;
			if(error != 0) {
				post(client, (cb, token) -> cb.onAddGroupUserFail(serviceId, groupId, messageId, error));
			} else {
				addMembers(members, listUserId);
				postToMembers(members, (cb, token) -> cb.onAddGroupUser(serviceId, groupId, messageId));
			}
			return new SEND_MESSAGE_RESULT(0, messageId);
		}
		
		@Override
		public SEND_MESSAGE_RESULT deleteGroupUser(String serviceId, String groupId, List<String> listUserId) {
			Client client = clients.get(serviceId);
			if(client == null)
				return new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_CONNECT, "");
			
			String messageId = newId("M");
			List<String> members = groups.get(groupId);
			int error = members == null ? ERR_SERVER_INVALID_GROUP_ID
					: !members.containsAll(listUserId) ? ERR_SERVER_NO_DEL_USER : 0;
			if(error != 0) {
				post(client, (cb, token) -> cb.onDeleteGroupUserFail(serviceId, groupId, messageId, error));
			} else {
				// the users taken out are told too
				postToMembers(new ArrayList<String>(members), (cb, token) -> cb.onDeleteGroupUser(serviceId, groupId, messageId));
				members.removeAll(listUserId);
			}
			return new SEND_MESSAGE_RESULT(0, messageId);
		}
		
		@Override
		public SEARCH_GROUP_RESULT getGroupUserList(String token, String serviceId, String password, String groupId) {
			List<String> members = groups.get(groupId);
			if(members == null)
				return new SEARCH_GROUP_RESULT(ERR_SERVER_INVALID_GROUP_ID, new ArrayList<String>());
			return new SEARCH_GROUP_RESULT(0, new ArrayList<String>(members));
		}
	};
}
