package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

/**
 * Type of RetrofitCalls.forgotPasswordListener; nothing calls it.
 */
@Keep
public interface PasswordResetListener {
}
