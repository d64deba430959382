/*
 * Runs the flow once and prints instead of asserting: after init without debug and setting the
 * receiver, it logs in, buys one item with no pay type, then reports entering a server, creating a
 * role and a level-up.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part: it starts UserSystem, prints each result that comes back, and logs in,
 * pays and enters a server. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void play() {
		// Set first so every android.util.Log line goes to stdout.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UserSystem userSystem = new UserSystem();
		userSystem.init(activity, false);
		// Set before login so no result reaches a missing receiver.
		UserSystemCallback.getInstance().setReceiver((action, code, msg) -> System.out.println("game received " + action + " " + code + " " + msg));
		userSystem.login();
		ProductInfo product = new ProductInfo();
		product.itemInfo.orderID = "order-1";
		product.itemInfo.amount = 6;
		product.itemInfo.productName = "60 gems";
		product.itemInfo.productID = "gems60";
		product.itemInfo.description = "60 gems";
		product.roleInfo.roleID = "role-1";
		product.roleInfo.roleName = "hero";
		product.roleInfo.unitServerID = "s1";
		// null, since USPayType offers no value.
		userSystem.purchase(product, null);
		String role = "{'uid':'u1','token':'t1','serverid':'s1','servername':'Server 1','rolename':'hero','roleid':'role-1','rolelevel':1}";
		// Also posts the three-hour timer, which does not fire because the main looper is never
		// advanced.
		userSystem.extraAPI(2015, role);
		userSystem.extraAPI(444, role);
		userSystem.extraAPI(442, role.replace("'rolelevel':1", "'rolelevel':2"));
	}
}
