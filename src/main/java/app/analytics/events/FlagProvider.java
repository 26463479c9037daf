/*
 * Single-method source of a boolean setting, read through getValue.
 */
package app.analytics.events;

public interface FlagProvider {
	boolean getValue();
}
