/*
 * Supplier that holds one fixed instance, which may be null, and returns it on every get. Two
 * suppliers are equal when their instances are the same object or equal. The hash depends only on
 * the instance.
 */
package app.analytics.events;

import java.io.Serializable;
import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import text.TextBuilder;

// Supplier returning an existing instance
public final class InstanceSupplier<T>
		implements ValueSupplier<T>, Serializable {
	@NullableDecl
	public final T instance;

	public InstanceSupplier(@NullableDecl T t) {
		this.instance = t;
	}

	@Override
	public final T get() {
		return this.instance;
	}

	@Override
	public final boolean equals(@NullableDecl Object object) {
		if (object instanceof InstanceSupplier) {
			object = (InstanceSupplier) object;
			Object object2 = this.instance;
			Object object3 = ((InstanceSupplier) object).instance;
			if (object2 == object3 || ((Object) object2).equals(object3)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Wrapping the instance in a one-element array lets Arrays.hashCode accept null, so a null
		// instance hashes to 31.
		return Arrays.hashCode(new Object[]{this.instance});
	}

	@Override
	public final String toString() {
		String string2 = String.valueOf(this.instance);
		// Capacity 22 is the 21-character prefix plus the closing parenthesis, so the builder does
		// not need to grow.
		return TextBuilder.build(new StringBuilder(22 + string2.length()),
				"Suppliers.ofInstance(", string2, ")");
	}
}
