/*
 * Singleton provider of FeatureFlags. It wraps a single FeatureFlagsImpl in an InstanceSupplier
 * passed through B, and get delegates to the result.
 */
package app.analytics.events;

public final class FlagSupplier implements Provider {
    public static final FlagSupplier INSTANCE = new FlagSupplier();
    public final Provider<FeatureFlags> provider;

    public FlagSupplier() {
        this.provider = androidx.activity.o_2.B(new InstanceSupplier(new FeatureFlagsImpl()));
    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.provider.get();
    }
}
