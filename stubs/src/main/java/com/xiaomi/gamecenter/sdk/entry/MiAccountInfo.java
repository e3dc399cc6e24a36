package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for Xiaomi's logged-in account. */
public class MiAccountInfo {
}
