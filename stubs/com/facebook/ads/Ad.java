// Stand-in for the Facebook Audience Network SDK (not served): init answers, every ad load fails with no fill, nothing is ever ready to show.
package com.facebook.ads;

public interface Ad {
}
