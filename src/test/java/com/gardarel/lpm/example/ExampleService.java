/*
 * An app's concrete service on LpmBaseService: it gives the library its fixed settings and turns
 * every callback into one event line. event() joins the callback's name and values with single
 * spaces, appends the line to events and prints it. The tests read events back by position and by
 * splitting on spaces, so the order of values in each call fixes the field indexes they use.
 */
package com.gardarel.lpm.example;

import android.content.Context;

import com.gardarel.lpm.LpmBaseService;
import com.lpp.client.aidl.MIXED_DATA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An app's service on the library: it passes its class, service id and password, the server's
 * address and port, and a folder for files, and writes out each event it gets. The tests use it as
 * the app too: each event is also kept in events, as one line of its name and values.
 */
public class ExampleService extends LpmBaseService {
	
	public final static String SERVICE_ID = "example";
	/**
	 * A folder under the JVM's temp directory, so the files the library saves never land in the
	 * working tree.
	 */
	public final static String FILE_PATH = new File(System.getProperty("java.io.tmpdir"), "lpm-example").getPath();
	
	/**
	 * Public and unsynchronized; it is read by the tests on the same thread that fills it.
	 */
	public final List<String> events = new ArrayList<String>();
	
	public ExampleService() {
		// Passes this class, the service id, the password, the server address and port, and the
		// file folder, in that order.
		super(ExampleService.class, SERVICE_ID, "secret", "localhost", 9090, FILE_PATH);
	}
	
	/**
	 * For example, event("onServerStatus", 2, 0) gives "onServerStatus 2 0". A null value prints
	 * as "null", and a value with spaces becomes several fields when a test splits the line.
	 */
	private void event(Object... values) {
		StringBuilder line = new StringBuilder();
		for(Object value : values)
			line.append(line.length() == 0 ? "" : " ").append(value);
		events.add(line.toString());
		System.out.println(line);
	}
	
	@Override
	protected void onLppToken(boolean isCreated, boolean isStored, String lppToken) {
		event("onLppToken", isCreated, isStored, lppToken);
	}
	
	@Override
	protected void onServerStatus(Context context, int status, int result) {
		event("onServerStatus", status, result);
	}
	
	@Override
	protected void onServiceType(Context context, int pushType, int dataType) {
		event("onServiceType", pushType, dataType);
	}
	
	@Override
	protected void onPushEnableNotify(boolean isReceivePush) {
		event("onPushEnableNotify", isReceivePush);
	}
	
	@Override
	protected void onGroupUser(int result, ArrayList<String> listId) {
		// A list prints in the form "[a, b]", which is the form the group member test expects.
		event("onGroupUser", result, listId);
	}
	
	@Override
	protected void onAddGroupNotify(Context context, String groupId, String messageId, int errorCode) {
		event("onAddGroupNotify", groupId, messageId, errorCode);
	}
	
	@Override
	protected void onAddGroupUserNotify(Context context, String groupId, String messageId, int errorCode) {
		event("onAddGroupUserNotify", groupId, messageId, errorCode);
	}
	
	@Override
	protected void onDeleteGroupNotify(Context context, String groupId, String messageId, int errorCode) {
		event("onDeleteGroupNotify", groupId, messageId, errorCode);
	}
	
	@Override
	protected void onDeleteGroupUserNotify(Context context, String groupId, String messageId, int errorCode) {
		event("onDeleteGroupUserNotify", groupId, messageId, errorCode);
	}
	
	@Override
	protected void onReceiveText(Context context, boolean isPush, String groupId, String messageId, String senderId, String receiverId, String textMessage) {
		event("onReceiveText", isPush, groupId, messageId, senderId, receiverId, textMessage);
	}
	
	@Override
	protected void onReceiveFile(Context context, boolean isPush, String groupId, String messageId, String senderId, String receiverId, int fileType, int fileSize, String fileExt, String localPath) {
		event("onReceiveFile", isPush, groupId, messageId, senderId, receiverId, fileType, fileSize, fileExt, localPath);
	}
	
	@Override
	protected void onReceiveMixed(Context context, boolean isPush, String groupId, String messageId, String senderId, String receiverId, List<MIXED_DATA> listData) {
		// Keeps only each item's getMixedData, so the line shows a text or a saved path for each
		// item, in arrival order.
		List<String> items = new ArrayList<String>();
		for(MIXED_DATA data : listData)
			items.add(data.getMixedData());
		event("onReceiveMixed", isPush, groupId, messageId, senderId, receiverId, items);
	}
	
	@Override
	protected void onSendDataResult(Context context, String messageId, int sendResult, int sendUserCount, int ackUserCount) {
		event("onSendDataResult", messageId, sendResult, sendUserCount, ackUserCount);
	}
	
	@Override
	protected void onDataNotify(Context context, int dataType, String groupId, String senderId, String messageId) {
		event("onDataNotify", dataType, groupId, senderId, messageId);
	}
	
	@Override
	protected void onDataDownloadFail(Context context, int dataType, String messageId, int errorCode) {
		event("onDataDownloadFail", dataType, messageId, errorCode);
	}
	
	@Override
	protected void onError(Context context, int errorCode) {
		event("onError", errorCode);
	}
	
	@Override
	protected void onDeleteAccount() {
		event("onDeleteAccount");
	}
}
