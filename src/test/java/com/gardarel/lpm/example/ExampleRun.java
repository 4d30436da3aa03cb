/*
 * Walks the library through one session and prints each step, with Robolectric's application and
 * main looper and an LppControlService in the app's own process. It binds the LPC, starts
 * ExampleService, takes a token and registers with it, sends a text to itself, then makes a group
 * with a second user and prints the group list. Each step is followed by idling the looper so the
 * LPC's callbacks arrive before the next step reads them.
 */
package com.gardarel.lpm.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lpp.client.aidl.ILppMainService;
import com.lpp.client.aidl.SEND_MESSAGE_RESULT;
import com.lpp.client.controlmanager.LppControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;

/**
 * The host's part of the example: Robolectric stands for Android, and the LPC replacement in
 * stubs/ for the LPC. Its name keeps it out of the test run; README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
	
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Runs AsyncTask background work inline on the calling thread, so idling the main looper
		// is enough to deliver its results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		
		// the library's bind resolves to the LPC in the app's own package
		LppControlService lpc = Robolectric.setupService(LppControlService.class);
		Intent bind = new Intent(LppControlService.class.getName()).setPackage(app.getPackageName());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, LppControlService.class), lpc.onBind(bind));
		
		System.out.println("== start ExampleService");
		ExampleService service = Robolectric.buildService(ExampleService.class).create().startCommand(0, 1).get();
		looper.idle();
		
		System.out.println("== getLppToken");
		service.getLppToken();
		looper.idle();
		// The newest event is the onLppToken line, whose fourth field is the token.
		String token = service.events.get(service.events.size() - 1).split(" ")[3];
		
		System.out.println("== registerService");
		service.registerService(token);
		looper.idle();
		
		System.out.println("== sendText to itself");
		SEND_MESSAGE_RESULT result = service.sendText("", token, "hello");
		System.out.println("result " + result.getResult() + " " + result.getMessageId());
		looper.idle();
		
		System.out.println("== addGroup with a second user, getGroupList");
		// The second user's token comes straight from the LPC's binder under another device id, so
		// the group gets a real member without starting a second service.
		String second = ILppMainService.Stub.asInterface(lpc.onBind(bind)).getLppToken("second-device", "localhost", 9090).getToken();
		service.addGroup(Collections.singletonList(second));
		looper.idle();
		System.out.println("getGroupList " + service.getGroupList());
	}
}
