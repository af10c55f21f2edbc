// Stand-in for the IronSource SDK's activity that presents its ads
// (com.ironsource.sdk.controller.ControllerActivity); a plain activity.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
