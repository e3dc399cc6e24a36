package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

/** Stand-in for 360's page activity, named by the intents that Matrix.invokeActivity takes. */
public class ContainerActivity extends Activity {
}
