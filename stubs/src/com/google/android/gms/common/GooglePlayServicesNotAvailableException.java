/*
 * Stand-in for Google Play services (not rebuilt): the exception that the advertising id lookup
 * declares; the stand-in never throws it.
 */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
