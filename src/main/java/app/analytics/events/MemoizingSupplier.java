/*
 * Computes a value from a delegate supplier on the first get and caches it for all later calls. A
 * null result is cached just like any other value.
 */
package app.analytics.events;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import text.TextBuilder;

public final class MemoizingSupplier<T>
		implements ValueSupplier<T> {
	public volatile ValueSupplier<T> delegate;
	@NullableDecl
	public T value;
	/**
	 * Written last inside the lock, after value. As a volatile write it publishes value to any
	 * thread that later reads it as true.
	 */
	public volatile boolean initialized;

	public MemoizingSupplier(ValueSupplier<T> delegate) {
		this.delegate = delegate;
	}

	@Override
	public final T get() {
		// Double-checked: the delegate is asked once and then released
		if (!this.initialized) {
			synchronized (this) {
				if (!this.initialized) {
					T object = this.delegate.get();
					this.value = object;
					this.initialized = true;
					// Dropping the delegate frees it for collection and tells toString that the
					// value has been computed.
					this.delegate = null;
					return object;
				}
			}
		}
		return this.value;
	}

	@Override
	public final String toString() {
		Object object2 = this.delegate;
		// A null delegate means get has already run, so the cached value is shown instead. For
		// example, a cached 5 prints as Suppliers.memoize(<supplier that returned 5>).
		if (object2 == null) {
			String string2 = String.valueOf(this.value);
			object2 = TextBuilder.build(new StringBuilder(25 + string2.length()),
					"<supplier that returned ", string2, ">");
		}
		String string3 = String.valueOf(object2);
		return TextBuilder.build(new StringBuilder(19 + string3.length()),
				"Suppliers.memoize(", string3, ")");
	}
}
