// Stand-in for the ad service's banner size, which no registry here serves. Only the member that
// MainActivity uses.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Unlike the library's BANNER, this has no width or height.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
