/*
 * Plain data for one purchase, filled field by field and passed whole to purchase.
 */
package com.veltevio.jni.usersystem;

/**
 * What the game buys and the role that buys it.
 */
public class ProductInfo {
	/**
	 * Created eagerly so callers can assign fields without null checks.
	 */
	public ItemInfo itemInfo = new ItemInfo();
	public RoleInfo roleInfo = new RoleInfo();

	public static class ItemInfo {
		public String orderID;
		public int amount;
		public String productName;
		public String productID;
		public String description;
	}

	public static class RoleInfo {
		public String roleID;
		public String roleName;
		public String unitServerID;
		public String serverID;
		public String zoneName;
		public int roleLevel;
	}
}
