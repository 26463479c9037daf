package app.apiclient;

public abstract class ApiMethodBase<A, ResultT> {

    public final i4.d[] features;
    public final boolean autoResolve;
    public final int featureVersion;

    public ApiMethodBase(i4.d[] features, boolean autoResolve, int requiredFeatureVersion) {
        this.features = features;
        // Auto-resolve is forced off when no features are declared, so a method with null features
        // never triggers feature resolution.
        this.autoResolve = features != null && autoResolve;
        this.featureVersion = requiredFeatureVersion;
    }


    public static final class Builder<A, ResultT> {
        public RemoteCall remoteCall;
        public i4.d[] features;
        public boolean autoResolve = true;
        public int featureVersion = 0;

        public final ResolvedApiMethod build() {
            // Building fails fast without a remote call, because FeatureApiCall.run invokes it
            // unconditionally.
            l4.p_2.b(this.remoteCall != null, "execute parameter required");
            return new ResolvedApiMethod(this, this.features, this.autoResolve, this.featureVersion);
        }
    }

}
