/*
 * Implements the user-system base on top of the channel SDK. login delegates to ChannelInterface
 * with the LoginListener singleton, and purchase converts the price before calling
 * ChannelInterface.buy with PayListener. extraAPI reacts to numbered commands from the game. The
 * static uid and accessToken are shared with LoginListener and are written both on login success
 * and on command 2015. Several base operations are left empty or report no support.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.ijunhai.sdk.datum.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;

public class UserSystem extends UserSystemBase {
	public static boolean isInit = false;
	public static String uid;
	public static String accessToken;
	/**
	 * Holds the order id of the most recent purchase call, and each call overwrites it.
	 */
	public static String ordId = null;
	
	@Override
	public void initSDK() {
		
	}
	
	@Override
	public void login() {
		super.login();
		ChannelInterface.login(mActivity, LoginListener.getInstance(), LoginListener.getInstance());
	}

	@Override
	public void logout() {
	}

	@Override
	public boolean hasUserCenter() {
		return false;
	}

	@Override
	public void openUserCenter() {
	}
	
	@Override
	public UserSystemConfig.USPayType[] getSupportPayType() {
		return null;
	}
	
	@Override
	public void purchase(ProductInfo product, UserSystemConfig.USPayType payType) {
		ordId = product.itemInfo.orderID;
		// The amount is multiplied by 100, so an amount of 6 becomes 600. Debug mode replaces this
		// with 1 and switches to the test callback URL.
		int money = product.itemInfo.amount * 100;
		String callBackUrl = "http://center.game.example/pay/channel_pay.php";
		if (isDebugMode) {
			money = 1;
			callBackUrl = "http://test.center.game.example/pay/channel_pay.php";
		}
		// The literal 1 sits between the description and the money argument.
		ChannelInterface.buy(mActivity, product.itemInfo.orderID, product.roleInfo.roleID, product.roleInfo.roleName, product.roleInfo.unitServerID, product.itemInfo.productName, product.itemInfo.productID, 
				product.itemInfo.description,1 ,money, callBackUrl, PayListener.getInstance());
	}
	/**
	 * A single role record is overwritten by every 2015, 444 and 442 command, so it always
	 * reflects the latest call.
	 */
	public ProductInfo.RoleInfo roleInfo= new ProductInfo.RoleInfo();
	@Override
	public void update(String version) {
		super.update(version);
	}
	@Override //single call when logining or create or upLevel
		public void extraAPI(int nCmd, String productInfo) {
			super.extraAPI(nCmd, productInfo);
			if (nCmd == 2015) {
				Log.e(productInfo);
				// 3*60*60*1000 = 10,800,000 ms, which is three hours. Each 2015 call replaces the
				// delay posted by an earlier one.
				AntiAddiction.handler.removeCallbacks(AntiAddiction.runnable);
				AntiAddiction.handler.postDelayed(AntiAddiction.runnable, 3 * 60 * 60 * 1000);
				try {
					// If "uid" or "token" is missing, getString throws, so onLoginRsp is skipped
					// and the fields keep their earlier values. The role upload below still runs,
					// because it has its own try block.
					JSONObject object = new JSONObject(productInfo);
                    uid = object.getString("uid");
                    accessToken=object.getString("token");
					ChannelInterface.onLoginRsp("{'code':0,'loginInfo':{'uid':'"+uid+"','token':'"+accessToken+"'}}");
					Log.e("ChannelInterface>>>");
				} catch (JSONException e) {
					e.printStackTrace();
					LogD("ChannelInterface.onLoginRsp fail");
				}
			}
			// The commands map to actions as follows: 2015 to enter_server, 444 to create_role and
			// 442 to level_up. Any other command uploads nothing.
			if (nCmd == 2015 || nCmd == 444 || nCmd == 442) {
				String action = "enter_server";
				if (nCmd == 2015) { 
					action = "enter_server";
					LogD("login setExtraData");
				} else if (nCmd == 444) {
					LogD("creatRole setExtraData");
		        	action = "create_role";
		        } else if (nCmd == 442) {
		        	LogD("upLevel setExtraData");
		        	action = "level_up";
		        }
				LogD("roleinfo = "+productInfo);
		        try {
		            // All five keys must be present. A missing one throws, and the catch then
		            // skips the upload entirely.
		            JSONObject object = new JSONObject(productInfo);
		            LogD("1");
		            roleInfo.serverID = object.getString("serverid");
		            LogD("2");
					roleInfo.zoneName = object.getString("servername");
					LogD("3");
					roleInfo.roleName = object.getString("rolename");
					LogD("4");
					roleInfo.roleID = object.getString("roleid");
					LogD("5");
					roleInfo.roleLevel = object.getInt("rolelevel");
					LogD("6");
			        // The level is sent as a string. Balance, vip and party name are fixed values,
			        // not taken from the input.
			        HashMap<String, Object> datas = new HashMap<String, Object>();
			        datas.put("action", action);
			        datas.put("roleId", roleInfo.roleID);
					datas.put("roleName", roleInfo.roleName);//玩家角色用户名
					datas.put("roleLevel", String.valueOf(roleInfo.roleLevel));
					datas.put("zoneId", roleInfo.serverID);//游戏区服ID
					datas.put("zoneName", roleInfo.zoneName);//游戏区服名称
					datas.put("balance", "0");
					datas.put("vip", "0");
					datas.put("partyName", "无帮派");//玩家网游帮派
					ChannelInterface.uploadUserData(mActivity, datas);
					LogD("setExtraData succ");
				} catch (Exception exception) {
					exception.printStackTrace();
					LogD("setExtraData fail");
				}
			}
	}	
}
