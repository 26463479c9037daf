package fusedlocation;

import android.location.Location;
import android.os.IInterface;

import base.CancelToken;

import com.google.android.gms.location.LocationRequest;

import location.LegacyAvailabilityRequest;
import location.LegacyLocationRequest;
import location.SettingsRequest;

/**
 * Binder interface for the Fused Location Provider service.
 */
public interface IFusedLocationProvider extends IInterface {

  /**
   * Sets the mock mode.
   *
   * @param options     The mock mode options for the service.
   */
  @Deprecated
  void setMockMode(MockModeOptions options);

  /**
   * Requests location updates.
   *
   * @param request          The registration of the updates.
   * @param requests         The location request.
   * @param locationCallback The callback the result will be delivered to.
   */
  void requestLocationUpdates(UpdatesRegistration request,
      LocationRequest requests, BooleanResultCallback locationCallback);

  /**
   * Removes location updates.
   *
   * @param request          The registration of the updates.
   * @param locationCallback The callback the result will be delivered to.
   */
  void removeLocationUpdates(UpdatesRegistration request, BooleanResultCallback locationCallback);

  /**
   * Requests a location.
   *
   * @param request        The current request.
   * @param callback       The callback receiving the location.
   * @return A token to cancel the request.
   */
  @Deprecated
  CancelToken getCurrentLocation(LegacyLocationRequest request,
      LocationStatusTaskCallback callback);

  /**
   * Gets the last known location.
   *
   * @return The last known location.
   */
  @Deprecated
  Location getLastLocation();

  /**
   * Requests a location through the status callback.
   *
   * @param request The current request.
   * @param flushLocations The callback receiving the location.
   */
  @Deprecated
  void getLocationAvailabilityLegacy(LegacyAvailabilityRequest request,
      LocationStatusTaskCallback flushLocations);


  /**
   * Gets the current settings from the location system.
   *
   * @param request         The settings request.
   * @param locationStatus    The callback to return them on.
   */
  void requestSettings(SettingsRequest request, SettingsCallback locationStatus);
}
