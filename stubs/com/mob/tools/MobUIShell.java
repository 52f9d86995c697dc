/*
 * Stand-in for ShareSDK's authorization screen (see cn.sharesdk.framework.ShareSDK); the
 * manifest declares it, and the stand-in signs in without a screen.
 */
package com.mob.tools;

import android.app.Activity;

public class MobUIShell extends Activity {
}
