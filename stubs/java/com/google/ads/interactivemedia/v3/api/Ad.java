// Stand-in for the IMA SDK, which is not served here.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
}
