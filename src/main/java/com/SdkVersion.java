/*
 * Holds the SDK version string as one compile-time constant.
 */
package com;

public abstract class SdkVersion {
    public static final String VERSION = "2.32.9";
}
