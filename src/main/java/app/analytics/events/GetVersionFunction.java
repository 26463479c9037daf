/*
 * Interpreter function named getVersion that ignores its environment and arguments and evaluates
 * to the number 0.
 */
package app.analytics.events;

import java.util.List;

import interpreter.Environment;

public final class GetVersionFunction extends BaseFunction {

	public GetVersionFunction() {
		super("getVersion");
	}

	@Override
	public final Value evaluate(Environment environment,
							  List<Value> args) {
		return new NumberValue(0.0D);
	}
}
