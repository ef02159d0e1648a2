/* Stand-in for the Usercentrics consent SDK, which can't be had here: its options. */
package com.usercentrics.sdk;

import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel;

public class UsercentricsOptions {
    public UsercentricsLoggerLevel loggerLevel;
    public String ruleSetId;
    public String settingsId;
}
