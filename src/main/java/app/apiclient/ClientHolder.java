package app.apiclient;

public final class ClientHolder {

    public final ApiClient client;

    public ClientHolder(ApiClient apiClient) {
        // Only holds a client reference.
        this.client = apiClient;
    }
}
