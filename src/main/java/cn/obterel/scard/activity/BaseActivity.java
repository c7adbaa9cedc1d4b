package cn.obterel.scard.activity;

import android.app.Activity;

/**
 * Base of the chat's own screens (big image, file, long-press menu).
 */
public class BaseActivity extends Activity {
}
