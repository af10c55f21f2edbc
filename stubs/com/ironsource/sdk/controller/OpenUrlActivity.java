// Stand-in for the IronSource SDK's activity that opens an ad's link
// (com.ironsource.sdk.controller.OpenUrlActivity); a plain activity.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class OpenUrlActivity extends Activity {
}
