/*
 * Keeps a success code, a shared login flag and helpers that strip strings to ASCII letters and
 * digits, parse colon and comma text into a map, and build a BillingInfo from an Element config
 * tree.
 */
package com.gardatro.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 常量
 * 
 * 
 */
public class Contants {
	
	public static final int CODE_SUCESS = 200;
	public static boolean isLogin = false;

	/**
	 * Every character outside a-z, A-Z and 0-9 is removed, so " ab-1 " becomes "ab1".
	 */
	public static String StringFilter(String s) throws PatternSyntaxException {
		String regEx = "[^a-zA-Z0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(s);
		return m.replaceAll("").trim();
	}

	public static HashMap<String, String> stringToHashMap(String s) {
		// Splitting on colons and commas turns "a:1,b:2" into [a,1,b,2], so even indexes become
		// keys; an odd token count makes as[i + 1] throw ArrayIndexOutOfBoundsException, and a
		// repeated key keeps its last value.
		String[] as = s.split(":|,");
		HashMap<String, String> hm = new HashMap<String, String>();
		for (int i = 0; i < as.length; i += 2) {
			hm.put(Contants.StringFilter(as[i]),
					Contants.StringFilter(as[i + 1]));
		}
		return hm;
	}

	/**
	 * 根据项目标号返回该项目的billingInfo
	 * 
	 * @param channel
	 * @param code
	 * @param clientCfg
	 * @return
	 */
	public static BillingInfo getBillingInfo(String channel, String code,
			Element clientCfg) {
		// A channel or item tag that find cannot match gives null here, and the next get call then
		// throws NullPointerException.
		Element channelNode = clientCfg.find(channel);
		String channelID = channelNode.get("channelId");
		String appid = channelNode.get("appid");
		String appkey = channelNode.get("appkey");
		Element billingList = channelNode.find("itemList");
		Element billingItem = billingList.find("item" + code);
		BillingInfo billingInfo = new BillingInfo();
		billingInfo.setAppid(appid);
		billingInfo.setAppkey(appkey);
		billingInfo.setChannelId(channelID);
		billingInfo.setItemId(billingItem.get("itemId"));
		billingInfo.setItemName(billingItem.get("itemName"));
		billingInfo.setItemDes(billingItem.get("itemDes"));
		billingInfo.setItemSn(billingItem.get("itemSn"));
		billingInfo.setReportId(billingItem.get("reportId"));
		billingInfo.setItemSafeLevel(billingItem.get("itemSafeLevel"));
		billingInfo.setItemPrice(billingItem.get("itemPrice"));
		billingInfo.setItemMethod(billingItem.get("itemMethod"));
		Log.d("IapSDkManager", "itemId:" + billingItem.get("itemId"));
		return billingInfo;
	}

}
