/*
 * Task contract that pairs a run action with an isReady check.
 */
package app.analytics.events;

public interface Worker2 {
	void run();

	boolean isReady();
}
