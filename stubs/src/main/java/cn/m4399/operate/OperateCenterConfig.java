/*
 * Keeps only the game key and name; the other builder settings are ignored.
 */
package cn.m4399.operate;

import android.content.Context;

/** Stand-in for 4399's operate center settings. */
public class OperateCenterConfig {

	private String gameKey;
	private String gameName;

	public static class Builder {

		private final OperateCenterConfig config = new OperateCenterConfig();

		public Builder(Context context) {
		}

		public Builder setDebugEnabled(boolean debug) {
			return this;
		}

		public Builder setOrientation(int orientation) {
			return this;
		}

		public Builder setSupportExcess(boolean supportExcess) {
			return this;
		}

		public Builder setGameKey(String gameKey) {
			config.gameKey = gameKey;
			return this;
		}

		public Builder setGameName(String gameName) {
			config.gameName = gameName;
			return this;
		}

		public OperateCenterConfig build() {
			return config;
		}
	}
}
