/*
 * Interpreter function with two modes chosen by the constructor. The no-argument form is named
 * internal.platform, registers isAndroid and getVersion, and evaluates to Value.EMPTY. The int
 * form is named silent and evaluates to itself.
 */
package app.analytics.events;

import java.util.List;

import interpreter.Environment;

public final class InternalPlatformFunction extends BaseFunction {

	public final int type;

	public InternalPlatformFunction() {
		super("internal.platform");
		this.type = 1;
		functions.put("isAndroid", new IsAndroidFunction());
		functions.put("getVersion", new GetVersionFunction());
	}

	public InternalPlatformFunction(int ignored) {
		super("silent");
		this.type = 0;
	}

	@Override
	public final Value evaluate(Environment environment,
							  List args) {
		// Type 0 comes only from the int constructor. The no-argument constructor sets 1, which
		// falls to the default branch.
		switch (this.type) {
			case 0: {
				return this;
			}
			default: {
				return Value.EMPTY;
			}
		}
	}
}
