/*
 * Plain stand-in for the ad network's SDK, which is not rebuilt here: only the members that the
 * app calls, so that its code builds and runs.
 */
package com.facebook.ads;

/** The ad listener: a(ad) loaded, a(ad, error) failed, e(ad) closed; b, c and d other events. */
public interface i {
    void a(a_2 ad);

    void a(a_2 ad, b adError);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
