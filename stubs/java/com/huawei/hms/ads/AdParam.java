// Stand-in for the Huawei ads kit request parameters (AdParam): no registry serves the HMS ads SDK.
package com.huawei.hms.ads;

public class AdParam {
    /** Error codes the ad callbacks report. */
    public static final class ErrorCode {
        /** The request was valid but no ad was filled. */
        public static final int NO_AD = 3;

        private ErrorCode() {
        }
    }

    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
