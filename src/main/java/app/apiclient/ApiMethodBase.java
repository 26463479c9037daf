/*
 * Holds the feature requirements of an api method: the required features, whether missing features
 * are auto-resolved, and a required feature version. The nested Builder collects a remote call and
 * these settings, then builds a ResolvedApiMethod that keeps a reference back to the builder.
 */
package app.apiclient;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;

public abstract class ApiMethodBase<A, ResultT> {

    public final Feature[] features;
    public final boolean autoResolve;
    public final int featureVersion;

    public ApiMethodBase(Feature[] features, boolean autoResolve, int requiredFeatureVersion) {
        this.features = features;
        // Auto-resolve is forced off when features is null, so passing true with null features
        // still leaves autoResolve false.
        this.autoResolve = features != null && autoResolve;
        this.featureVersion = requiredFeatureVersion;
    }


    public static final class Builder<A, ResultT> {
        public RemoteCall remoteCall;
        public Feature[] features;
        /**
         * Unless changed, a built method auto-resolves and requires feature version 0.
         */
        public boolean autoResolve = true;
        public int featureVersion = 0;

        public final ResolvedApiMethod build() {
            // A builder without a remoteCall is rejected with an IllegalArgumentException carrying
            // "execute parameter required".
            Preconditions.checkArgument(this.remoteCall != null, "execute parameter required");
            return new ResolvedApiMethod(this, this.features, this.autoResolve, this.featureVersion);
        }
    }

}
