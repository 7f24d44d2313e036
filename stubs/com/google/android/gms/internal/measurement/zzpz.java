// Stand-in for the measurement SDK's zzpz (not served under this build's name): its feature switch, on.
package com.google.android.gms.internal.measurement;

public final class zzpz {
    public static boolean zza() {
        return true;
    }
}
