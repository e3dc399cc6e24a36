package cn.uc.gamesdk.sa.activity;

import android.app.Activity;

/** Stand-in for UC's SDK activity base class. */
public class UCSdkActivity extends Activity {
}
