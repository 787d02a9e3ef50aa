/*
 * Stand-in for the ads SDK's request: a plain request with no targeting.
 */
package com.google.ads;

public class AdRequest {
}
