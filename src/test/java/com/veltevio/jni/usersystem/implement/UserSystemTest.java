/*
 * Each test checks UserSystem through two outputs: the ChannelInterface log lines read by sent and
 * the results collected in received. System properties set per test steer the login answer, and
 * tearDown clears them.
 */
package com.veltevio.jni.usersystem.implement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import prj.chameleon.channelapi.ChannelInterface;

/**
 * Drives UserSystem as the game does and reads what the channel SDK's stand-in logged and what
 * the game received.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSystemTest {
	/**
	 * Tests derive variants by replace, so the substrings 'uid':'u1', and 'rolelevel':3 must stay
	 * exactly as written.
	 */
	static final String ROLE = "{'uid':'u1','token':'t1','serverid':'s1','servername':'Server 1','rolename':'hero','roleid':'r1','rolelevel':3}";
	/**
	 * Each result as action, code and msg joined by spaces.
	 */
	final List<String> received = new ArrayList<>();
	final UserSystem userSystem = new UserSystem();
	Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		userSystem.init(activity, false);
		// The callback is a singleton, so each test's receiver replaces the last one and writes to
		// this instance's list.
		UserSystemCallback.getInstance().setReceiver((action, code, msg) -> received.add(action + " " + code + " " + msg));
	}

	@After
	public void tearDown() {
		// These are read by ChannelInterface.login and SdkInfo; left set, a later test's login
		// would see a uid and succeed.
		for (String key : new String[] {"channel.uid", "channel.session_id", "channel.channel", "sdk.game_id"})
			System.clearProperty(key);
	}

	/** What ChannelInterface was called with, one call a line. */
	static String sent() {
		return ShadowLog.getLogsForTag("ChannelInterface").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	/**
	 * Amount 6 is expected as money=600 in a normal purchase and money=1 in debug mode.
	 */
	static ProductInfo product() {
		ProductInfo product = new ProductInfo();
		product.itemInfo.orderID = "o1";
		product.itemInfo.amount = 6;
		product.itemInfo.productName = "gems";
		product.itemInfo.productID = "p1";
		product.itemInfo.description = "d1";
		product.roleInfo.roleID = "r1";
		product.roleInfo.roleName = "hero";
		product.roleInfo.unitServerID = "s1";
		return product;
	}

	@Test
	public void loginHandsTheAccountToTheGame() {
		System.setProperty("channel.uid", "u1");
		System.setProperty("channel.session_id", "t1");
		System.setProperty("channel.channel", "c1");
		System.setProperty("sdk.game_id", "g1");
		userSystem.login();
		// The answer's fields are renamed: uid to acode, session_id to tokenKey, channel to
		// channel_id, with game_id from sdk.game_id and a fixed us_type.
		assertEquals(List.of("kActionLogin kStatusSuccess {\"us_type\":\"junhaizhuan\",\"game_id\":\"g1\",\"channel_id\":\"c1\",\"acode\":\"u1\",\"tokenKey\":\"t1\"}"), received);
		assertEquals("u1", UserSystem.uid);
		assertEquals("t1", UserSystem.accessToken);
	}

	@Test
	public void loginFailureReachesTheGameButAnswerWithoutSessionSendsNothing() {
		// No uid is set, so login answers code 1 and the game gets a failure.
		userSystem.login();
		System.setProperty("channel.uid", "u1");
		System.setProperty("channel.channel", "c1");
		// This answer has no session_id key, since JSONObject.put with a null value leaves it out,
		// and the test expects no second result.
		userSystem.login();
		assertEquals(List.of("kActionLogin kStatusFail login fail"), received);
	}

	@Test
	public void sdkLogoutReachesTheGame() {
		userSystem.login();
		// The listener that login handed over, called as the SDK would on logout.
		ChannelInterface.accountListener.onAccountLogout();
		assertEquals(List.of("kActionLogin kStatusFail login fail", "kActionLogout kStatusSuccess logout"), received);
	}

	@Test
	public void purchaseSendsTheOrderAndTheUnpaidAnswerReachesTheGame() {
		userSystem.purchase(product(), null);
		// money is amount 6 times 100; count stays 1 and the host is the non-debug one.
		assertEquals("buy orderId=o1 roleId=r1 roleName=hero serverId=s1 productName=gems productId=p1 description=d1 count=1 money=600 callbackUrl=http://center.game.example/pay/channel_pay.php", sent());
		// buy answers code 1 at once, so the game gets a failure for o1.
		assertEquals(List.of("kActionPay kStatusFail o1"), received);
	}

	@Test
	public void debugPurchaseSendsOneToTheTestHost() {
		// Re-init with debug on: money becomes 1 whatever the amount, and the test host is used.
		userSystem.init(activity, true);
		userSystem.purchase(product(), null);
		assertTrue(sent(), sent().endsWith("count=1 money=1 callbackUrl=http://test.center.game.example/pay/channel_pay.php"));
	}

	@Test
	public void paidAnswerReachesTheGame() {
		userSystem.purchase(product(), null);
		// Drops the failure from buy's immediate answer.
		received.clear();
		// The json holds no order id, yet o1 comes back, so the id comes from the last purchase.
		PayListener.getInstance().onFinished(0, new JSONObject());
		assertEquals(List.of("kActionPay kStatusSuccess o1"), received);
	}

	@Test
	public void enterServerReportsLoginUploadsRoleAndPostsTimer() {
		userSystem.extraAPI(2015, ROLE);
		String sent = sent();
		// The login report comes first, with code 0 and the uid and token from the role JSON.
		assertTrue(sent, sent.startsWith("onLoginRsp {'code':0,'loginInfo':{'uid':'u1','token':'t1'}}\nuploadUserData {"));
		// serverid maps to zoneId and servername to zoneName; balance, vip and partyName are
		// fixed.
		for (String entry : new String[] {"action=enter_server", "roleId=r1", "roleName=hero", "roleLevel=3", "zoneId=s1", "zoneName=Server 1", "balance=0", "vip=0", "partyName=无帮派"})
			assertTrue(entry, sent.contains(entry));
		assertEquals("u1", UserSystem.uid);
		assertEquals("t1", UserSystem.accessToken);
		assertTrue(AntiAddiction.handler.hasCallbacks(AntiAddiction.runnable));
	}

	@Test
	public void enterServerWithoutUidSkipsLoginButUploads() {
		userSystem.extraAPI(2015, ROLE.replace("'uid':'u1',", ""));
		assertTrue(sent(), sent().startsWith("uploadUserData {") && sent().contains("action=enter_server"));
	}

	@Test
	public void createRoleUploadsWithoutLoginOrTimer() {
		userSystem.extraAPI(444, ROLE);
		assertTrue(sent(), sent().startsWith("uploadUserData {") && sent().contains("action=create_role"));
		assertFalse(AntiAddiction.handler.hasCallbacks(AntiAddiction.runnable));
	}

	@Test
	public void levelUpUploadsOnlyANumericLevel() {
		userSystem.extraAPI(442, ROLE);
		// A non-numeric level is not uploaded, so only the first call logs.
		userSystem.extraAPI(442, ROLE.replace("'rolelevel':3", "'rolelevel':'high'"));
		assertTrue(sent(), sent().startsWith("uploadUserData {") && sent().contains("action=level_up"));
		assertEquals(1, ShadowLog.getLogsForTag("ChannelInterface").size());
	}

	@Test
	public void antiAddictionLogsOutAfterThreeHours() {
		userSystem.extraAPI(2015, ROLE);
		// 10,799,999 ms, one short of three hours: nothing yet.
		ShadowLooper.idleMainLooper(3 * 60 * 60 * 1000 - 1, TimeUnit.MILLISECONDS);
		assertEquals(List.of(), received);
		// The last millisecond fires the runnable.
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertEquals(List.of("kActionLogout kStatusSuccess logout"), received);
	}
}
