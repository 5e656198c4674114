// Stand-in for the AppLovin MAX SDK (not served): init answers, every ad load fails with no fill, nothing is ever ready to show.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
