package com.gardatro.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Utils {

	/**
	 * The asset fileName read as Properties; empty when it is missing or unreadable.
	 */
	public static Properties getProperties(Context context, String fileName) {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open(fileName)) {
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return properties;
	}
}
