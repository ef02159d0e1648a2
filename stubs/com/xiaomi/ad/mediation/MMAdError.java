/* Stand-in for the MiMo ad SDK, which can't be had here: an ad's failure. */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final int errorCode;
    public final int externalErrorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, int externalErrorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.externalErrorCode = externalErrorCode;
        this.errorMessage = errorMessage;
    }
}
