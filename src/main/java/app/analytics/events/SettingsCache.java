package app.analytics.events;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared state of the settings reader; set when the settings content changes.
 */
public final class SettingsCache {
    public static final AtomicBoolean invalidated = new AtomicBoolean();
}
