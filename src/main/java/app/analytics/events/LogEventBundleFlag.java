/*
 * Exposes the log_event_and_bundle_v2 collection flag through isEnabled. The flag is created once
 * from the default flag source, with true passed as its second argument.
 */
package app.analytics.events;

public final class LogEventBundleFlag implements LogEventAndBundleFlags {

	public static final Flag<Boolean> LOG_EVENT_AND_BUNDLE_V2 = new FlagFactory(FlagSources.defaultSource()).createBoolean(
			"measurement.collection.log_event_and_bundle_v2", true);

	@Override
	public final boolean isEnabled() {
		return LOG_EVENT_AND_BUNDLE_V2.get().booleanValue();
	}
}
