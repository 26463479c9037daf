package com.evmero.kidsecure.listeners;

/**
 * The features screen as FeaturesAdapter's host (FeatureLinkSpan casts it back to
 * FeaturesActivity to open the web page).
 */
public interface FeaturesListener {
}
