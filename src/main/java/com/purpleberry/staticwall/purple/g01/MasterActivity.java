/*
 * Every screen extends this, so AppConfig's name and package are set early in onCreate, whichever
 * screen opens first.
 */
package com.purpleberry.staticwall.purple.g01;

import android.app.Activity;
import android.os.Bundle;

import config.AppConfig;

public class MasterActivity extends Activity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.appName = getString(R.string.app_name);
        AppConfig.appPackage = getPackageName();
    }
}
