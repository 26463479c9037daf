/*
 * Content observer built with no handler. On any change it sets the shared
 * SettingsCache.invalidated flag to true.
 */
package app.analytics.events;

import android.database.ContentObserver;

public final class SettingsContentObserver extends ContentObserver {

	public SettingsContentObserver() {
		super(null);
	}

	@Override
	public final void onChange(boolean z) {
		SettingsCache.invalidated.set(true);
	}
}
