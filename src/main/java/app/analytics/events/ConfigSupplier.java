/*
 * Singleton supplier of a Worker2. The constructor wraps one DefaultWorker2 in an InstanceSupplier
 * and passes it through o_2.B. get returns whatever that resulting supplier yields.
 */
package app.analytics.events;

public final class ConfigSupplier implements ValueSupplier {

	public static final ConfigSupplier INSTANCE = new ConfigSupplier();
	public final ValueSupplier<Worker2> supplier;

	public ConfigSupplier() {
		DefaultWorker2 worker = new DefaultWorker2();
		InstanceSupplier workerSupplier = new InstanceSupplier<>(worker);
		this.supplier = androidx.activity.o_2.B(workerSupplier);
	}

	@Override
	public final Object get() {
		return (Worker2) this.supplier.get();
	}
}
