package androidx.activity;

import functions.Consumer;

import platform.SdkVersion;

/**
 * From API 33, each accepted value makes the dispatcher call c(). Older versions ignore it.
 */
public final class j_2 implements Consumer {

    public final OnBackPressedDispatcher a;

    public j_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        this.a = onBackPressedDispatcher;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        OnBackPressedDispatcher onBackPressedDispatcher = this.a;
        if (SdkVersion.isAtLeastT()) {
            onBackPressedDispatcher.c();
        }
    }
}
