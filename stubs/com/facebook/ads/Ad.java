// Stand-in for the Facebook Audience Network SDK (not available here): a loaded ad.
package com.facebook.ads;

public interface Ad {
}
