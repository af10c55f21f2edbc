// Stand-in for the Vungle SDK's play options (com.vungle.warren.AdConfig); the defaults only.
package com.vungle.warren;

public class AdConfig {
}
