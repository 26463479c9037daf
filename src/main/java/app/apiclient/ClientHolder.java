/*
 * Wraps one GoogleApiClient in a final field so it can be passed around.
 */
package app.apiclient;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ClientHolder {

    public final GoogleApiClient client;

    public ClientHolder(GoogleApiClient apiClient) {
        this.client = apiClient;
    }
}
