// Stand-in for Google Play services' VisibleForTesting: marks a member widened for tests.
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}
