// Stand-in for com.google.android.libraries.places.api.Places (the served Places 6.x needs Compose and
// Kotlin 2 and does not load here). Called members only.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
    }
}
