/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): the type that callbacks name.
 */
package com.facebook.ads;

public interface Ad {
}
