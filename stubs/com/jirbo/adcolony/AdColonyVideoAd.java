// Stand-in for the AdColony SDK's video ad; the ad service is not part of this build.
package com.jirbo.adcolony;

public class AdColonyVideoAd {
}
