/*
 * Single-method callback interface signalling that some action has completed.
 */
package com.evmero.kidsecure.ui;

public interface ActionCallback {
  void onComplete();
}
