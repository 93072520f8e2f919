/*
 * Stand-in for the old AdMob ad request, which no registry serves; see AdView.
 */
package com.google.ads;

public class AdRequest {
}
