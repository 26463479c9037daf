package androidx.activity;

import results.ResultContract;

/**
 * Delivers a result that is already known for requestCode, run later rather than inside the launch
 * call.
 */
public final class e_2 implements Runnable {

    public final ComponentActivity$b o;

    public final int m;

    public final ResultContract.ImmediateResult n;

    public e_2(ComponentActivity$b registry, int requestCode, ResultContract.ImmediateResult result) {
        this.o = registry;
        this.m = requestCode;
        this.n = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.activity.result.f_2 registry = this.o;
        int requestCode = this.m;
        ResultContract.ImmediateResult result = this.n;
        Object value = result.value;
        // A request code with no mapped key is dropped.
        String key = (String) registry.b.get(requestCode);
        if (key != null) {
            androidx.activity.result.f_2.a_2 callbackHolder = (androidx.activity.result.f_2.a_2) registry.f.get(key);
            // Without a callback, the value is stored in g under the key and the key is removed
            // from h.
            if (callbackHolder == null || callbackHolder.a == null) {
                registry.h.remove(key);
                registry.g.put(key, value);
                return;
            }
            // Removing the key from e allows only one delivery per entry.
            if (registry.e.remove(key)) {
                callbackHolder.a.c(value);
            }
        }
    }
}
