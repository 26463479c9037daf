package com.evmero.kidsecure.listeners;

/**
 * The FAQ screen as FaqAdapter's state host (FaqFilter casts it back to FAQsAct to show or hide
 * the empty state).
 */
public interface FaqStateListener {
}
