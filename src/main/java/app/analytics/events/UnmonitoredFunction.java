/*
 * A function named unmonitored that ignores its scope and arguments and evaluates to itself.
 */
package app.analytics.events;

import java.util.List;

public final class UnmonitoredFunction extends NamedFunction {
    public UnmonitoredFunction() {
        super("unmonitored");
    }

    @Override
    public final Value evaluate(d2.Scope context, List<Value> list) {
        return this;
    }
}
