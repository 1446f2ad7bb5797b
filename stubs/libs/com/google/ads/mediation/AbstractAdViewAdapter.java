// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (play-services-ads, not served here): a
// plain type; it loads nothing and reports no ad.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
