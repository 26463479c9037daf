package fusedlocation;

import android.app.Activity;

import api.ApiClientBase;
import api.ApiDefinition;

/**
 * Client for interacting with the Fused Location Provider, created for an activity.
 */
public final class FusedLocationClient extends ApiClientBase {

    /**
     * Constructs a client for interacting with the Fused Location Provider.
     *
     * @param activity Activity which is starting the client.
     */
    public FusedLocationClient(Activity activity) {
        // Passes no API options and the default settings, so the client behaves the same for every
        // activity that creates one.
        super(activity, LocationApi.API, ApiDefinition.NoOptions.INSTANCE, ApiClientBase.Settings.DEFAULTS);
    }
}
