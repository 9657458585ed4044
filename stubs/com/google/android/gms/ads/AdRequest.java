// Stand-in for the ad service's request, which no registry here serves: it carries nothing and
// fetches no ad. Only the members that MainActivity calls.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
