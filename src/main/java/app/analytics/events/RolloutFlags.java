/*
 * A worker whose run does nothing and whose readiness is read from a boolean rollout flag created
 * with true.
 */
package app.analytics.events;

public final class RolloutFlags implements Worker2 {
    public final static Flag<Boolean> rolloutFlag = new FlagFactory(FlagSource.defaultSource())
            .createBoolean("measurement.client.firebase_feature_rollout.v1.enable", true);

    @Override
    public final void run() {
    }

    @Override
    public final boolean isReady() {
        return rolloutFlag.get().booleanValue();
    }
}
