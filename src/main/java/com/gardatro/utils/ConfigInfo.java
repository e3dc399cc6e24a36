package com.gardatro.utils;

import android.content.Context;

import java.util.Properties;

/**
 * Settings read from a Properties source. When a key is absent, string fields default to "" and
 * usesdk defaults to 1.
 */
public class ConfigInfo {

	/**
	 * Never throws and never returns null. Property keys are case-sensitive, so "AppSecret" must
	 * keep its capital letters.
	 */
	public static ConfigInfo initConfigBean(Context context, Properties properties){
		ConfigInfo c = new ConfigInfo();
		try {
    		// 读取SDK配置信息
    		c.setAppid(properties.getProperty("appid") != null ? properties.getProperty("appid") : "");
    		c.setAppkey(properties.getProperty("appkey") != null ? properties.getProperty("appkey") : "");
    		c.setGameid(properties.getProperty("gameid") != null ? properties.getProperty("gameid") : "");
    		c.setGamekey(properties.getProperty("gamekey") != null ? properties.getProperty("gamekey") : "");
    		c.setChannelId(properties.getProperty("channelId") != null ? properties.getProperty("channelId") : "");
    		c.setAppSecret(properties.getProperty("AppSecret") != null ? properties.getProperty("AppSecret") : "");
    		c.setMmpjchannelId(properties.getProperty("mmpjchannelId") != null ? properties.getProperty("mmpjchannelId") : "");
    		c.setUsesdk(Integer.parseInt(properties.getProperty("usesdk") == null ? "1" : properties.getProperty("usesdk")));
    	} catch (Exception e) {
    	}
		return c;
	}
	/**
	 * This default remains when usesdk is not a number.
	 */
	private int usesdk = 1;
	private String appid;
	private String appkey;
	private String gameid;
	private String gamekey;
	private String mmpjchannelId;
	private String channelId;
	private String AppSecret;



	/**
	 * @return the appSecret
	 */
	public String getAppSecret() {
		return AppSecret;
	}
	/**
	 * @return the appid
	 */
	public String getAppid() {
		return appid;
	}
	/**
	 * @return the appkey
	 */
	public String getAppkey() {
		return appkey;
	}
	/**
	 * @return the channelId
	 */
	public String getChannelId() {
		return channelId;
	}

	/**
	 * @return the gameid
	 */
	public String getGameid() {
		return gameid;
	}
	/**
	 * @return the gamekey
	 */
	public String getGamekey() {
		return gamekey;
	}
	/**
	 * @return the mmpjchannelId
	 */
	public String getMmpjchannelId() {
		return mmpjchannelId;
	}
	/**
	 * @return the usesdk
	 */
	public int getUsesdk() {
		return usesdk;
	}
	/**
	 * @param appSecret the appSecret to set
	 */
	public void setAppSecret(String appSecret) {
		AppSecret = appSecret;
	}
	/**
	 * @param appid the appid to set
	 */
	public void setAppid(String appid) {
		this.appid = appid;
	}
	/**
	 * @param appkey the appkey to set
	 */
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
	/**
	 * @param channelId the channelId to set
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	/**
	 * @param gameid the gameid to set
	 */
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	/**
	 * @param gamekey the gamekey to set
	 */
	public void setGamekey(String gamekey) {
		this.gamekey = gamekey;
	}
	/**
	 * @param mmpjchannelId the mmpjchannelId to set
	 */
	public void setMmpjchannelId(String mmpjchannelId) {
		this.mmpjchannelId = mmpjchannelId;
	}
	/**
	 * @param usesdk the usesdk to set
	 */
	public void setUsesdk(int usesdk) {
		this.usesdk = usesdk;
	}
	/**
	 * channelId and mmpjchannelId are not printed.
	 */
	@Override
	public String toString() {
		return "ConfigInfo [usesdk=" + usesdk + ", appid=" + appid
				+ ", appkey=" + appkey + "gameid=" + gameid
				+ ", gamekey=" + gamekey + ", AppSecret=" + AppSecret
				+ "]";
	}
	
	

}
