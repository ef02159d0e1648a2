/* Stand-in for the Usercentrics consent SDK, which can't be had here: its log levels. */
package com.usercentrics.sdk.models.common;

public enum UsercentricsLoggerLevel {
    NONE,
    ERROR,
    WARNING,
    DEBUG
}
