/*
 * Robolectric tests that run ExampleService against an in-process LppControlService and check the
 * event lines it records. newDevice wipes the app's saved token and device id, binds a fresh LPC
 * and sets a new ANDROID_ID. startService then starts the service and records which LPC binding
 * the static LpmBaseService.mLppService holds, and connect chains both with a token request and
 * registration. Every start overwrites that static, so a test with two clients calls on() before
 * each action. Results are read back with last() and token() after idle() has run the main
 * looper's queued work.
 */
package com.gardarel.lpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.gardarel.lpm.common.LpmError;
import com.gardarel.lpm.common.LpmMessaging;
import com.gardarel.lpm.example.ExampleService;
import com.lpp.client.aidl.ILppMainService;
import com.lpp.client.aidl.MIXED_DATA;
import com.lpp.client.controlmanager.LppControlService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The library as an app runs it: ExampleService is the app's service, bound to the
 * LPC replacement. A second client is a second device: its app's process has its own LPC, so
 * on() points the library's LPC binding at the device of the client that acts.
 */
@RunWith(RobolectricTestRunner.class)
public class LpmBaseServiceTest {
	
	/**
	 * Static, so it keeps counting across tests in the same run, and every device gets a distinct
	 * id: "device1", "device2", and so on.
	 */
	private static int lastDevice = 0;
	
	protected Application app;
	/**
	 * Holds the controllers that tearDown must destroy; destroy() removes its entry so a service
	 * is never destroyed twice.
	 */
	private final Map<ExampleService, ServiceController<ExampleService>> started = new HashMap<ExampleService, ServiceController<ExampleService>>();
	/**
	 * The LPC binding each service was started with, captured before a later start overwrites the
	 * static; on() reads it back.
	 */
	private final Map<ExampleService, ILppMainService> devices = new HashMap<ExampleService, ILppMainService>();
	
	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Runs AsyncTask background work inline on the calling thread, so only the posted results
		// wait for idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}
	
	@After
	public void tearDown() {
		for(ServiceController<ExampleService> controller : started.values())
			controller.destroy();
		// Resets the static binding so the next test does not start against this test's LPC.
		LpmBaseService.mLppService = null;
	}
	
	protected static void idle() {
		// With the main looper paused, bind callbacks and LPC events stay queued until this runs
		// everything that is due now.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** A new device: its own LPC, bound for the app's bind intent, its own device id, and the
	 *  app's data empty. */
	protected void newDevice() {
		// Saved preferences are shared by every service of the app, so they are cleared here to
		// make the new device start with no token or device id.
		LpmPreference.setString(app, LpmPreference.PREFKEY_USER_TOKEN_ID, "");
		LpmPreference.setString(app, LpmPreference.PREFKEY_USER_DEVICE_ID, "");
		LppControlService lpc = Robolectric.setupService(LppControlService.class);
		// Any bind made with this intent (LPC class name as action, app package) gets this LPC's
		// binder.
		Intent intent = new Intent(LppControlService.class.getName()).setPackage(app.getPackageName());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, LppControlService.class), lpc.onBind(intent));
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device" + (++lastDevice));
		// Clears the previous device's binding so the next start binds to the new LPC instead of
		// reusing the old one.
		LpmBaseService.mLppService = null;
	}
	
	/** The app starts its service on the current device. */
	protected ExampleService startService() {
		// Calls onCreate, then onStartCommand with flags 0 and start id 1; idle() then lets the
		// bind and the first LPC reports arrive.
		ServiceController<ExampleService> controller = Robolectric.buildService(ExampleService.class).create().startCommand(0, 1);
		idle();
		started.put(controller.get(), controller);
		// Captures the static binding right after this start, before any later start replaces it.
		devices.put(controller.get(), LpmBaseService.mLppService);
		return controller.get();
	}
	
	protected void destroy(ExampleService service) {
		// Works only for a service that was put into started; any other service gives a
		// NullPointerException here.
		started.remove(service).destroy();
	}
	
	/** A client on a new device: started, given a token and registered with it. */
	protected ExampleService connect() {
		newDevice();
		ExampleService service = startService();
		service.getLppToken();
		// The token event must land before token() reads it, or token() finds no onLppToken line.
		idle();
		service.registerService(token(service));
		idle();
		return service;
	}
	
	protected ExampleService on(ExampleService service) {
		// Every connect() points the static at its own device, so the acting client's binding must
		// be restored first; returning the service allows on(sender).sendText(...).
		LpmBaseService.mLppService = devices.get(service);
		return service;
	}
	
	protected static String last(ExampleService service) {
		// Throws IndexOutOfBoundsException when the service has recorded no events.
		return service.events.get(service.events.size() - 1);
	}
	
	/** The values of the last event of that name. */
	protected static String[] last(ExampleService service, String name) {
		// Scans from the newest event; the trailing space keeps a name from matching a longer one,
		// and index 0 of the result is the name. A value holding spaces splits into several
		// fields, as the mixed test relies on. Null when no event matches.
		for(int i = service.events.size() - 1; i >= 0; i--) {
			if(service.events.get(i).startsWith(name + " "))
				return service.events.get(i).split(" ");
		}
		return null;
	}
	
	protected static String token(ExampleService service) {
		// An event line reads "onLppToken isCreated isStored token", so index 3 is the token.
		return last(service, "onLppToken")[3];
	}
	
	/** The saved token, push type and data type. */
	protected String saved() {
		// For example "abc/2/3" after registering, and "/0/0" once the saved values are cleared.
		return LpmPreference.getString(app, LpmPreference.PREFKEY_USER_TOKEN_ID) + "/" + LpmPreference.getInt(app, LpmPreference.PREFKEY_PUSH_TYPE) + "/" + LpmPreference.getInt(app, LpmPreference.PREFKEY_DATA_TYPE);
	}
	
	/** The owner's new group with the member; its id. */
	protected static String group(ExampleService owner, String member) {
		owner.addGroup(Collections.singletonList(member));
		idle();
		// An event line reads "onAddGroupNotify groupId messageId errorCode", so index 1 is the
		// new group's id.
		return last(owner, "onAddGroupNotify")[1];
	}
	
	private static String file(String name, String text) throws Exception {
		// A new temporary folder for each call, so two files with the same name never overwrite
		// each other.
		File file = new File(Files.createTempDirectory("lpm").toFile(), name);
		Files.write(file.toPath(), text.getBytes());
		return file.getPath();
	}
	
	@Test
	public void startRestoresTheTypesAndStartsTheSessionWithTheSavedToken() {
		// Leaves the token and types saved by the registration behind, with no service running.
		destroy(connect());
		
		// Created but not yet started, so no LPC report has arrived when the send below is
		// checked.
		ServiceController<ExampleService> controller = Robolectric.buildService(ExampleService.class).create();
		ExampleService service = controller.get();
		started.put(service, controller);
		// the saved types let the send pass to its message check before the LPC reports them
		assertEquals(LpmError.ERR_SERVER_INVALID_PARAM, service.sendText("0", "someone", null).getResult());
		
		controller.startCommand(0, 1);
		idle();
		// The saved token is used, so no onLppToken event comes before the session reports.
		assertEquals(Arrays.asList("onServerStatus 2 0", "onServiceType 2 3"), service.events);
	}
	
	@Test
	public void aRefusedBindReportsTheConnectFailure() {
		newDevice();
		// Makes every bind for the LPC's action fail, so the service sees a refused connection.
		shadowOf(app).declareActionUnbindable(LppControlService.class.getName());
		assertEquals("onServerStatus 1000 -1", last(startService()));
	}
	
	@Test
	public void tokenIsIssuedOnceForTheDeviceAndAPushedOneIsSaved() throws Exception {
		newDevice();
		ExampleService service = startService();
		service.getLppToken();
		idle();
		String token = token(service);
		assertEquals("onLppToken true true " + token, last(service));
		
		// A second request on the same device gives the same token with isCreated false.
		service.getLppToken();
		idle();
		assertEquals("onLppToken false true " + token, last(service));
		
		// Calls the callback directly, as the LPC would when it pushes a new token; the test
		// expects it reported and saved.
		service.mCallback.onLppTokenNotify(ExampleService.SERVICE_ID, 1, "pushed");
		assertEquals("onLppToken true false pushed", last(service));
		assertEquals("pushed", LpmPreference.getString(app, LpmPreference.PREFKEY_USER_TOKEN_ID));
	}
	
	@Test
	public void registerConnectsAndSavesTheTokenAndTypes() {
		ExampleService service = connect();
		String token = token(service);
		
		assertEquals(Arrays.asList("onLppToken true true " + token, "onServerStatus 2 0", "onServiceType 2 3"), service.events);
		assertEquals(token + "/2/3", saved());
	}
	
	@Test
	public void unregisterStopsTheSessionAndADeleteClearsWhatWasSaved() throws Exception {
		ExampleService service = connect();
		String token = token(service);
		
		// Unregistering without delete stops the session but keeps the saved token and types.
		assertTrue(service.unregisterService(false));
		assertEquals(LpmMessaging.STATUS_NONE, service.getStatus());
		assertEquals(token + "/2/3", saved());
		
		service.registerService(token);
		idle();
		// With delete, the saved values are cleared as well.
		assertTrue(service.unregisterService(true));
		assertEquals("/0/0", saved());
		
		service.registerService(token);
		idle();
		// The LPC reporting that the account was deleted ends the session and clears the saved
		// values, like an unregister with delete.
		service.mCallback.onDeleteMyself(ExampleService.SERVICE_ID);
		assertEquals("onDeleteAccount", last(service));
		assertEquals(LpmMessaging.STATUS_NONE, service.getStatus());
		assertEquals("/0/0", saved());
	}
	
	@Test
	public void statusAndVersionsComeFromTheLpcWhileBound() {
		// Created but never started, so it has no LPC binding; the checks below give the values
		// expected without one.
		ExampleService unbound = Robolectric.buildService(ExampleService.class).create().get();
		assertEquals("v1.0.0_150128_01", unbound.getLpmVersion());
		assertEquals(LpmError.UNKNOWN_VERSION, unbound.getLpcVersion());
		assertEquals("", unbound.getJniVersion());
		assertEquals(0, unbound.getMaxFileSize());
		
		ExampleService service = connect();
		assertEquals(LpmMessaging.STATUS_CONNECTED, service.getStatus());
		assertEquals("lpc-replacement 1.0", service.getLpcVersion());
		assertEquals("none (java replacement)", service.getJniVersion());
		assertEquals(LppControlService.maxFileSize, service.getMaxFileSize());
	}
	
	@Test
	public void pushOffStopsMessagesUntilItIsOnAgain() {
		ExampleService service = connect();
		String token = token(service);
		
		// The call returns 0 at once, and the notify event arrives only after idle().
		assertEquals(0, service.setPushEnable(false));
		idle();
		assertEquals("onPushEnableNotify false", last(service));
		service.sendText("0", token, "muted");
		idle();
		// Null because no onReceiveText event was recorded at all while push was off.
		assertEquals(null, last(service, "onReceiveText"));
		
		assertEquals(0, service.setPushEnable(true));
		service.sendText("0", token, "heard");
		idle();
		// Index 6 of an onReceiveText line is the text.
		assertEquals("heard", last(service, "onReceiveText")[6]);
	}
	
	@Test
	public void textReachesTheUserAndTheGroup() {
		ExampleService sender = connect();
		ExampleService receiver = connect();
		String from = token(sender);
		String to = token(receiver);
		
		// The receiver's connect() ran last, so the sender's binding must be restored first.
		String id = on(sender).sendText("", to, "hello").getMessageId();
		idle();
		// The last three values are the send result, the count of users sent to and the count that
		// acknowledged.
		assertEquals("onSendDataResult " + id + " 200 1 1", last(sender));
		// A direct send arrives with group id "0".
		assertEquals("onReceiveText true 0 " + id + " " + from + " " + to + " hello", last(receiver));
		
		String groupId = group(sender, to);
		// A group send leaves the receiver empty, and each member gets it with its own token as
		// receiver.
		id = sender.sendText(groupId, "", "to all").getMessageId();
		idle();
		assertEquals("onReceiveText true " + groupId + " " + id + " " + from + " " + to + " to all", last(receiver));
	}
	
	@Test
	public void aFileIsNotifiedThenDownloadedOrCancelled() throws Exception {
		ExampleService sender = connect();
		ExampleService receiver = connect();
		String from = token(sender);
		String path = file("photo.jpg", "jpeg bytes");
		
		// File data is notified as data type 2; the bytes stay with the LPC until the receiver
		// asks for them.
		String id = on(sender).sendFile("", token(receiver), 1, path).getMessageId();
		idle();
		assertEquals("onDataNotify 2 0 " + from + " " + id, last(receiver));
		
		assertEquals(0, on(receiver).requestData(2, "", from, id).getResult());
		idle();
		String[] file = last(receiver, "onReceiveFile");
		// Fields 1 to 8 are isPush, group, message id, sender, receiver, file type, size and
		// extension; 10 is the byte length of "jpeg bytes".
		assertEquals(Arrays.asList("true", "0", id, from, token(receiver), "1", "10", "jpg"), Arrays.asList(file).subList(1, 9));
		assertEquals("jpeg bytes", new String(Files.readAllBytes(new File(file[9]).toPath())));
		// The received file is a copy saved by the receiver, not the sender's original path.
		assertFalse(file[9].equals(path));
		
		// Requesting a message id the LPC never issued fails with 1102.
		receiver.requestData(2, "", from, "unknown");
		idle();
		assertEquals("onDataDownloadFail 2 unknown 1102", last(receiver));
		
		id = on(sender).sendFile("", token(receiver), 1, path).getMessageId();
		// Cancelled before the receiver downloads it, so the request that follows fails with the
		// same 1102.
		assertEquals(0, on(receiver).cancelSendData(2, "", from, id).getResult());
		receiver.requestData(2, "", from, id);
		idle();
		assertEquals("onDataDownloadFail 2 " + id + " 1102", last(receiver));
	}
	
	@Test
	public void mixedDataIsNotifiedThenDownloaded() throws Exception {
		ExampleService sender = connect();
		ExampleService receiver = connect();
		String from = token(sender);
		List<MIXED_DATA> items = Arrays.asList(new MIXED_DATA(1, 0, "caption"), new MIXED_DATA(2, 3, file("song.mp3", "audio")));
		
		String id = on(sender).sendMixed("", token(receiver), items).getMessageId();
		idle();
		// Mixed data is notified as data type 3.
		assertEquals("onDataNotify 3 0 " + from + " " + id, last(receiver));
		
		on(receiver).requestData(3, "", from, id);
		idle();
		String[] mixed = last(receiver, "onReceiveMixed");
		// The item list prints as "[caption, /path]", which the space split turns into "[caption,"
		// and "/path]".
		assertEquals(Arrays.asList("true", "0", id, from, token(receiver), "[caption,"), Arrays.asList(mixed).subList(1, 7));
		// Drops the closing "]" to get the copied file's path.
		String copy = mixed[7].substring(0, mixed[7].length() - 1);
		assertEquals("audio", new String(Files.readAllBytes(new File(copy).toPath())));
	}
	
	@Test
	public void groupChangesAreNotifiedAndTheLocalTableFollowsTheLpc() {
		ExampleService member = connect();
		ExampleService owner = connect();
		String other = token(member);
		
		String groupId = group(owner, other);
		// Index 3 of a group notify line is its error code; 0 means it succeeded.
		assertEquals("0", last(owner, "onAddGroupNotify")[3]);
		assertEquals(Collections.singletonList(groupId), owner.getGroupList());
		
		owner.addGroupUser(groupId, Collections.singletonList("nobody"));
		idle();
		// A user the LPC does not know is refused with ERR_SERVER_INVALID_USER.
		assertEquals(String.valueOf(LpmError.ERR_SERVER_INVALID_USER), last(owner, "onAddGroupUserNotify")[3]);
		owner.deleteGroupUser(groupId, Collections.singletonList(other));
		idle();
		assertEquals("0", last(owner, "onDeleteGroupUserNotify")[3]);
		// The removed member is notified too, with the group id at index 1.
		assertEquals(groupId, last(member, "onDeleteGroupUserNotify")[1]);
		
		// the table is emptied when the service stops, and the LPC's group list fills it again
		destroy(owner);
		// The static binding still points at the owner's device, since the owner connected last,
		// so the restart binds to the same LPC.
		owner = startService();
		assertEquals(Collections.singletonList(groupId), owner.getGroupList());
		
		owner.deleteGroup(groupId);
		idle();
		assertEquals("0", last(owner, "onDeleteGroupNotify")[3]);
		assertEquals(Collections.emptyList(), owner.getGroupList());
	}
	
	@Test
	public void groupMembersArriveAfterTheRequest() {
		ExampleService member = connect();
		ExampleService owner = connect();
		String groupId = group(owner, token(member));
		
		// Returns 0 at once; the member list arrives only after idle().
		assertEquals(0, owner.getGroupUser(groupId));
		idle();
		// The list starts with the owner and then the member.
		assertEquals("onGroupUser 0 [" + token(owner) + ", " + token(member) + "]", last(owner));
	}
	
	// the checks every send and group request rests on
	@Test
	public void requestsAreRefusedWithTheirErrorCodes() {
		// Never started, so no service types are known and every send is refused before the LPC is
		// asked.
		ExampleService noTypes = Robolectric.buildService(ExampleService.class).create().get();
		assertEquals(LpmError.ERR_NOT_SERVER_CONNECTED, noTypes.sendText("0", "someone", "text").getResult());
		assertEquals(LpmError.ERR_NOT_SERVER_CONNECTED, noTypes.sendFile("0", "someone", 1, "photo.jpg").getResult());
		
		ExampleService service = connect();
		// A send with neither group nor receiver is refused.
		assertEquals(LpmError.ERR_SERVER_INVALID_PARAM, service.sendText("", "", "text").getResult());
		// A group id missing from the local group table is refused.
		assertEquals(LpmError.ERR_NOT_DB_DATA, service.sendText("unknown", "", "text").getResult());
		// A group of 5001 users is expected to be refused with result 15.
		assertEquals(15, service.addGroup(Collections.nCopies(5001, "user")).getResult());
		
		// pushType is a static on LppControlService, so it is reset in finally; otherwise later
		// tests would run as simplex.
		LppControlService.pushType = LpmMessaging.LPM_PUSH_TYPE_SIMPLEX;
		try {
			ExampleService simplex = connect();
			assertEquals(LpmError.ERR_SERVER_NOT_PROVIDE, simplex.sendText("0", "someone", "text").getResult());
			assertEquals(LpmError.ERR_SERVER_NOT_PROVIDE, simplex.sendFile("0", "someone", 1, "photo.jpg").getResult());
		} finally {
			LppControlService.pushType = LpmMessaging.LPM_PUSH_TYPE_DUPLEX;
		}
	}
	
	private ScheduledAlarm nextAlarm() {
		// Null when no alarm is scheduled.
		return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
	}
	
	private static String target(ScheduledAlarm alarm) {
		// The class of the component the alarm's PendingIntent starts.
		return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
	}
	
	@Test
	public void lpcStatusEventsAreMappedAndTheReconnectStateArmsTheHourlyAlarm() throws Exception {
		ExampleService service = connect();
		
		// LPC status 4 with result 17 is expected to reach the app as 3 and 3, put the service in
		// reconnect and arm a repeating hourly alarm.
		service.mCallback.onServerStatus(ExampleService.SERVICE_ID, 4, 17);
		assertEquals("onServerStatus 3 3", last(service));
		assertEquals(LpmMessaging.STATUS_RECONNECT, service.getStatus());
		assertEquals(AlarmManager.INTERVAL_HOUR, nextAlarm().getIntervalMs());
		
		// A connected report cancels that alarm.
		service.mCallback.onServerStatus(ExampleService.SERVICE_ID, 2, 0);
		assertEquals(null, nextAlarm());
		
		// A report with an empty service id still reaches the service; 3 with 1036 is expected to
		// become 4 and 1 and end the session.
		service.mCallback.onServerStatus("", 3, 1036);
		assertEquals("onServerStatus 4 1", last(service));
		assertEquals(LpmMessaging.STATUS_NONE, service.getStatus());
	}
	
	@Test
	public void aDroppedLpcBindingWhileConnectedBindsAgainAfterThreeSecondsUnlessUnregistered() {
		ExampleService service = connect();
		service.events.clear();
		// Simulates the LPC binding dropping by calling the first recorded ServiceConnection
		// directly.
		shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(new ComponentName(app, LppControlService.class));
		
		// One millisecond short of the 3000 ms delay, nothing has rebound yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertEquals(LpmMessaging.STATUS_NONE, service.getStatus());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		idle();
		// After rebinding, the session reports come again, in the same order as on first start.
		assertEquals(Arrays.asList("onServerStatus 2 0", "onServiceType 2 3"), service.events);
		
		shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(new ComponentName(app, LppControlService.class));
		// Unregistering before the delay runs out stops the rebind.
		service.unregisterService(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(LpmMessaging.STATUS_NONE, service.getStatus());
	}
	
	@Test
	public void destroyArmsTheRestartAlarmUnlessUnregistered() {
		destroy(connect());
		ScheduledAlarm alarm = nextAlarm();
		// The restart alarm is due 2000 ms after destroy and starts ExampleService again.
		assertEquals(SystemClock.elapsedRealtime() + 2000, alarm.getTriggerAtMs());
		assertEquals(ExampleService.class.getName(), target(alarm));
		
		ExampleService service = startService();
		// Starting the service cancels the pending restart alarm.
		assertEquals(null, nextAlarm());
		service.unregisterService(false);
		destroy(service);
		// After an unregister, a destroy arms no restart alarm.
		assertEquals(null, nextAlarm());
	}
	
	@Test
	public void aNetworkComingUpStartsTheServiceOrReconnectsTheLpc() throws Exception {
		ExampleService service = connect();
		service.unregisterService(false);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		ScheduledAlarm alarm = nextAlarm();
		// While unregistered, the network broadcast only arms an alarm to start the service 500 ms
		// later.
		assertEquals(SystemClock.elapsedRealtime() + 500, alarm.getTriggerAtMs());
		assertEquals(ExampleService.class.getName(), target(alarm));
		
		service.registerService(token(service));
		// Status 4 puts the session in reconnect, so the next broadcast reconnects the LPC instead
		// of scheduling a start.
		service.mCallback.onServerStatus(ExampleService.SERVICE_ID, 4, 0);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(LpmMessaging.STATUS_CONNECTED, service.getStatus());
		assertEquals("onServerStatus 2 0", last(service));
	}
	
	@Test
	public void registerTakesAContext() {
		// Expected to succeed for a real context and to give false for null.
		assertTrue(LpmRegister.register(app));
		assertFalse(LpmRegister.register(null));
	}
}
