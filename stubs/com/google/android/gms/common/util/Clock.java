// Stand-in for a Play services internal (Play services are not rebuilt), named by Screen.
package com.google.android.gms.common.util;

public interface Clock {
}
