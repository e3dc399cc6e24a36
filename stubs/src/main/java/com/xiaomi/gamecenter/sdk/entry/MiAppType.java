package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for Xiaomi's app type. */
public enum MiAppType {
	offline
}
