/*
 * Singleton supplier of a BooleanCheck. The constructor wraps one DefaultBooleanCheck in an
 * InstanceSupplier and passes it through o_2.B. get casts and returns what that supplier yields.
 */
package app.analytics.events;

public final class ExecutorSupplier implements ValueSupplier {

	public static final ExecutorSupplier INSTANCE = new ExecutorSupplier();
	public final ValueSupplier<BooleanCheck> supplier;

	public ExecutorSupplier() {
		DefaultBooleanCheck check = new DefaultBooleanCheck();
		InstanceSupplier checkSupplier = new InstanceSupplier<>(check);
		this.supplier = androidx.activity.o_2.B(checkSupplier);
	}

	@Override
	public final Object get() {
		return (BooleanCheck) this.supplier.get();
	}
}
