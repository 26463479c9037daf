/*
 * Singleton provider of ConfigValues. It wraps a single ConfigValuesImpl in an InstanceSupplier
 * passed through B, and get delegates to the result.
 */
package app.analytics.events;

public final class ValueSupplier implements Provider {
    public static final ValueSupplier INSTANCE = new ValueSupplier();
    public final Provider<ConfigValues> provider;

    public ValueSupplier() {
        this.provider = androidx.activity.o_2.B(new InstanceSupplier(new ConfigValuesImpl()));
    }

    @Override
    public final Object get() {
        return (ConfigValues) this.provider.get();
    }
}
