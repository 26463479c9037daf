package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

/**
 * Nothing implements or calls it.
 */
@Keep
public interface PasswordResetListener {
}
