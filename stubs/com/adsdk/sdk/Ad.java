// Stand-in for the banner SDK's loaded ad; the ad service is not part of this build.
package com.adsdk.sdk;

public class Ad {
}
