/*
 * A single-method callback that answers a yes-or-no condition when asked.
 */
package app.analytics.events;

public interface BooleanCheck {
    boolean check();
}
