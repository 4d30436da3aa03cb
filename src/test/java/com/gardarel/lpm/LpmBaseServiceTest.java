package com.gardarel.lpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gardarel.lpm.common.LpmError;
import com.gardarel.lpm.example.ExampleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LpmBaseServiceTest {
	
	protected Application app;
	
	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}
	
	@Test
	public void anUnboundServiceAnswersWithoutTheLpc() {
		ExampleService unbound = Robolectric.buildService(ExampleService.class).create().get();
		assertEquals("v1.0.0_150128_01", unbound.getLpmVersion());
		assertEquals(LpmError.UNKNOWN_VERSION, unbound.getLpcVersion());
		assertEquals(LpmError.ERR_NOT_SERVER_CONNECTED, unbound.sendText("0", "someone", "text").getResult());
	}
	
	@Test
	public void registerTakesAContext() {
		assertTrue(LpmRegister.register(app));
		assertFalse(LpmRegister.register(null));
	}
}
