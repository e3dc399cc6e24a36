package com.sogou.singlegame.sdk.bean;

/** Stand-in for Sogou's game settings. */
public class SogouGameConfig {
	public boolean devMode;
	public int gid;
	public String appKey;
	public String gameName;
}
