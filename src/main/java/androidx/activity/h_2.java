package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

/**
 * A Dialog that keeps its own lifecycle registry and back-press dispatcher.
 */
public class h_2 extends Dialog implements androidx.lifecycle.m_2, m_2 {
    public androidx.lifecycle.n m;
    /**
     * The fallback runnable calls Dialog's default back handling through a(), bypassing the
     * override below, so it cannot loop into the dispatcher again.
     */
    public final OnBackPressedDispatcher n = new OnBackPressedDispatcher(new g_2(0, this));

    public h_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Static bridge that lets g_2 reach super.onBackPressed().
     */
    public static void a(h_2 this$0) {
        this$0.super$onBackPressed();
    }

    @Override // androidx.lifecycle.m_2
    public final androidx.lifecycle.i_2 getLifecycle() {
        androidx.lifecycle.n registry = this.m;
        if (registry != null) {
            return registry;
        }
        androidx.lifecycle.n newRegistry = new androidx.lifecycle.n(this);
        this.m = newRegistry;
        return newRegistry;
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return this.n;
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
        this.n.b();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // From API 33, the dispatcher is bound to the platform back-invoked dispatcher.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackPressedDispatcher onBackPressedDispatcher = this.n;
            onBackPressedDispatcher.e = getOnBackInvokedDispatcher();
            onBackPressedDispatcher.c();
        }
        androidx.lifecycle.n registry = this.m;
        if (registry == null) {
            registry = new androidx.lifecycle.n(this);
            this.m = registry;
        }
        registry.f(androidx.lifecycle.i_2.b_2.ON_CREATE);
    }

    @Override // android.app.Dialog
    public void onStart() {
        super.onStart();
        androidx.lifecycle.n registry = this.m;
        if (registry == null) {
            registry = new androidx.lifecycle.n(this);
            this.m = registry;
        }
        // Starting the dialog moves the lifecycle straight to ON_RESUME.
        registry.f(androidx.lifecycle.i_2.b_2.ON_RESUME);
    }

    @Override // android.app.Dialog
    public void onStop() {
        androidx.lifecycle.n registry = this.m;
        if (registry == null) {
            registry = new androidx.lifecycle.n(this);
            this.m = registry;
        }
        registry.f(androidx.lifecycle.i_2.b_2.ON_DESTROY);
        // The registry is dropped after ON_DESTROY, so the next onCreate or getLifecycle builds a
        // new one.
        this.m = null;
        super.onStop();
    }

    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
