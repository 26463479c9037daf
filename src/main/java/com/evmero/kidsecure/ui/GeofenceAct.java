/*
 * Runs the screen where a parent views a kid's geofences, draws a new circular or polygon fence on
 * a Google map, saves it, and deletes existing ones. onCreate wires the views, starts the location
 * client and the map, and asks the server for the kid's fences. Each server reply is copied into
 * the local "setgeofenseapps" table, fences is reloaded from that table, and refreshFenceList
 * rebuilds the list from it. Map work is shared through currentLatLng (the circle centre),
 * drawnPoints and fenceShape (polygon corners and outline), and isPolygonMode and isAdding
 * (drawing mode, and form versus list). Most map calls need onMapReady to have set map first, and
 * flags kept in PreferenceStore decide in onResume whether the PIN screen opens.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.listeners.Kid_SaveFence_Response_Listeners;
import com.evmero.kidsecure.model.FenceData;
import com.evmero.kidsecure.model.Fense_Remove_Response_Model;
import com.evmero.kidsecure.model.getKidFenceResponse;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.GeofenceAdapter;
import app.analytics.AnalyticsLogger;
import h9.KidSecureApi;
import h9.RemoveFenceCallback;
import com.evmero.kidsecure.listeners.FenceActionListener;
import app.util.AppUtils;
import app.util.PreferenceStore;
import app.util.ShimmerLayout;

/**
 * The activity is its own listener for clicks, map taps, location fixes, Google API connection
 * events and the save-fence callback, so all of them run on this one instance and share its
 * fields.
 */
public class GeofenceAct extends AppCompatActivity implements View.OnClickListener,
        Kid_SaveFence_Response_Listeners, OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
        LocationListener, FenceActionListener {
    public TextView mapTitleText;
    public MaterialButton saveButton, cancelButton, addFenceButton, createFenceButton, okayButton, yesButton, deleteOkayButton;
    public TextInputEditText nameEdit, radiusEdit;
    public TextInputLayout nameLayout, radiusLayout;
    public ConstraintLayout dataLayout, createFenceLayout, circleShapeLayout, polygonShapeLayout, deleteConfirmLayout, appSuccessLayout, deleteSuccessLayout, createGeofenceLayout;
    public DatabaseHelper databaseHelper;
    public TextView titleText;
    public ImageView backButton, backWhiteButton, crownIcon, proIcon, headerBackIcon, deleteBackIcon, clearFenceIcon, feetIcon;
    public Button noButton;
    public TextView circleLabel, polygonLabel, confirmText, selectAllText, descriptionText;
    public RecyclerView fenceRecyclerView;
    public FrameLayout mapFrameLayout, shimmerContainer;
    public CheckBox polygonCheckBox, circleCheckBox, selectAllCheckBox;
    /**
     * Set only in onMapReady, so it is null until the map fragment reports ready.
     */
    public GoogleMap map;
    public ShimmerLayout shimmerView;
    /**
     * Raw list of fences read back from the local table by getGeofenceApps. It is replaced, not
     * refilled, on each reload, so an adapter must be rebuilt after it changes.
     */
    public ArrayList fences = new ArrayList<>();
    public GeofenceAdapter fenceAdapter;
    /**
     * Created at the end of onCreate with a callback and a receiver; onDestroy unregisters that
     * receiver.
     */
    public HomeKeyWatcher timetableHelper;
    /**
     * Always this activity; it is passed to GeofenceAdapter as the adapter's third argument.
     */
    public GeofenceAct activity;
    public GoogleApiClient googleApiClient;
    public AutocompleteSupportFragment placesFragment;
    public LocationManager locationManager;
    /**
     * Set to this in centerOnLastLocation and registered for GPS updates; onDestroy removes the
     * same instance.
     */
    public GeofenceAct locationListener;
    /**
     * When not null, its "lat" and "lag" numbers replace currentLatLng as the circle centre in the
     * radius watcher. Picking a place sets it back to null.
     */
    public JSONObject searchLocationJson;
    public PreferenceStore prefs;
    /**
     * Polygon corners in tap order. They are cleared by the clear icon, by choosing polygon mode,
     * by typing a radius, and by a server reload.
     */
    public ArrayList<LatLng> drawnPoints = new ArrayList<>();
    /**
     * Zoom level used when the camera jumps to the device position or to a picked place.
     */
    public float defaultZoom = 16f;
    /**
     * True while the create form is open; back navigation then returns to the list instead of
     * finishing.
     */
    public boolean isAdding = false;
    /**
     * Fence id sent by the delete request in the btnyes branch.
     */
    public String fenceId;
    /**
     * Set by the shape check boxes; onMapClick adds corners only while it is true.
     */
    public boolean isPolygonMode = false;
    /**
     * Rebuilt from drawnPoints on each polygon save as objects with latitude and longitude.
     */
    public JsonArray polygonPoints = new JsonArray();
    /**
     * The outline currently on the map; onMapClick removes it and draws a new one on every tap.
     */
    public Polygon fenceShape;
    /**
     * Centre of a circular fence and the coordinate sent when it is saved. It is updated by GPS
     * fixes, a picked place, or searchLocationJson.
     */
    public LatLng currentLatLng;
    public MarkerOptions selectedMarker;
    /**
     * Registered in onCreate for the "geofenseData" action and unregistered in onDestroy.
     */
    public GeofenceDataReceiver dataReceiver = new GeofenceDataReceiver();
    public FenceData fenceData = new FenceData();

    static {
        // Loads the native library that implements googleapikey, before any instance can call it.
        System.loadLibrary("native-lib");
    }

    /**
     * Replaces everything on the map with one circle of the given radius in feet around center.
     * For a positive radius it also adds a centre marker and zooms to fit the circle. A null
     * center leaves the map untouched.
     */
    public void drawCircle(double radiusFeet, LatLng center) {
        if (center == null) return;
        // Feet to metres, e.g. 500 ft becomes 152.4 m.
        double radiusMeters = radiusFeet * 0.3048;
        // Clearing first also drops any polygon, markers and the previous circle, so only one
        // fence is shown.
        map.clear();
        CircleOptions circleOptions = new CircleOptions()
                .center(center)
                .radius(radiusMeters)
                .fillColor(getResources().getColor(R.color.colorLight))
                .strokeColor(Color.parseColor("#BCA6EE"))
                .strokeWidth(3f);
        Circle circle = map.addCircle(circleOptions);

        // A zero radius still leaves an empty circle on the cleared map, but it adds no marker and
        // does not move the camera.
        if (radiusFeet > 0) {
            Bitmap originalBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.markernew)).getBitmap();
            Bitmap smallMarker = Bitmap.createScaledBitmap(originalBitmap, 48, 48, false);

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(center)
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
                    .title("");
            selectedMarker = markerOptions;
            map.addMarker(markerOptions);

            double circleRadius = circle.getRadius();

            // one zoom level less for every doubling of the radius beyond 500 m
            int zoomLevel = (int) (16 - Math.log(circleRadius / 500) / Math.log(2));

            // Zero tilt and bearing keep the view flat and north-up.
            CameraPosition position = new CameraPosition(center, zoomLevel, 0f, 0f);

            // The visible region is read before the camera animation starts, so the bounds
            // still match the current position.
            Projection projection = map.getProjection();
            VisibleRegion visibleRegion = projection.getVisibleRegion();
            LatLngBounds latLngBounds = visibleRegion.latLngBounds;
            LatLng boundsCenter = latLngBounds.getCenter();
            CameraUpdate update = CameraUpdateFactory.newLatLng(boundsCenter);
            // This moves the camera to the centre of the current bounds without an animation,
            // and it runs before animateCamera is started.
            map.moveCamera(update);
            // The animation ends at center with the computed zoom, whatever the instant move above
            // did.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    /**
     * Undoes the registrations made in onCreate: the data receiver, the GPS listener, and the
     * watcher's receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(dataReceiver);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Any exception while unregistering the watcher's receiver, such as the
        // IllegalArgumentException for a receiver that is not registered, is swallowed so
        // destruction completes.
        try {
            HomeKeyWatcher watcher = timetableHelper;
            HomeKeyWatcher.HomeKeyReceiver receiver = watcher.receiver;
            if (receiver != null) {
                watcher.context.unregisterReceiver(receiver);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens an empty create form over the list and sets isAdding so back returns to the list. It
     * then clears the place search and the map, and re-centres on the last known position.
     */
    public void resetForm() {
        Objects.requireNonNull(nameEdit.getText()).clear();
        Objects.requireNonNull(radiusEdit.getText()).clear();

        createFenceLayout.setVisibility(View.VISIBLE);
        createGeofenceLayout.setVisibility(View.GONE);
        isAdding = true;

        placesFragment.setText("");

        map.clear();
        // Runs after map.clear so the position marker it adds stays on the fresh map.
        centerOnLastLocation();
    }

    /**
     * Implemented in native-lib; its string is the key handed to Places.initialize in onCreate.
     */
    public static native String googleapikey();

    /**
     * Registers this activity for GPS fixes. If a last known fix exists, it stores it in
     * currentLatLng, drops a default marker there and moves the camera at defaultZoom. Without
     * either location permission it returns before requesting updates, leaving currentLatLng as it
     * was.
     */
    @SuppressLint("MissingPermission")
    public void centerOnLastLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = this;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Asks for a fix at most every 1000 ms and only after 500 m of movement; each fix lands in
        // onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 500, locationListener);
        Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        // With no cached GPS fix nothing is drawn and the camera stays put; later fixes still
        // update currentLatLng.
        if (lastKnownLocation != null) {
            try {
                double latitude = lastKnownLocation.getLatitude();
                double longitude = lastKnownLocation.getLongitude();
                currentLatLng = new LatLng(latitude, longitude);
                try {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(currentLatLng);
                    BitmapDescriptor defaultIcon = BitmapDescriptorFactory.defaultMarker();
                    markerOptions.icon(defaultIcon);

                    // If adding the marker throws, for example while map is still null, the
                    // exception is logged and the camera step below still runs.
                    map.addMarker(markerOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LatLng latLng = currentLatLng;
                float zoomLevel = defaultZoom;
                if (latLng == null) {
                    throw new NullPointerException("latLng must not be null");
                }
                CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
                // moveCamera jumps without animation, and it is skipped while the map is not
                // ready.
                if (map != null) {
                    map.moveCamera(zoom);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Handles the server reply to a delete. A 200 reply carries the fences that remain; they
     * replace the local table. The screen then shows either the refreshed list with a
     * delete-success panel or, when none remain, the create-fence panel. A null reply or any other
     * status shows only the create-fence panel.
     */
    public void onFenceRemoved(Fense_Remove_Response_Model model) {
        View resultLayout;
        if (model != null && model.getStatus_code() == 200) {
            selectAllCheckBox.setVisibility(View.GONE);
            selectAllText.setVisibility(View.GONE);
            // The table is emptied first so fences missing from the reply do not survive locally.
            databaseHelper.clearTable("setgeofenseapps");
            for (Fense_Remove_Response_Model.Data data : model.getData()) {
                String multiCoordinates = new Gson().toJson(data.getMultiCoordinates());
                Log.e("TAG", "onSuccessKidGetFences: " + multiCoordinates);
                // Each fence is stored with its corner list serialised to a JSON string by Gson,
                // and both trailing flags set to "false".
                databaseHelper.insertOrUpdateGeofenceApp(Integer.parseInt(String.valueOf(data.getFence_id())), data.getLatitude_degree(),
                        data.getLongitude_degree(), data.getFence_name(), data.getRaduis(),
                        data.getFence_type(), multiCoordinates, "false", "false");
            }
            if (model.getData().size() > 0) {
                fenceRecyclerView.setVisibility(View.VISIBLE);
                descriptionText.setVisibility(View.VISIBLE);
                // The adapter is built twice: getGeofenceApps returns a new list object, so the
                // adapter made from the old, cleared list is replaced by one built on the reloaded
                // fences.
                fenceRecyclerView.setAdapter(null);
                fenceAdapter = new GeofenceAdapter(this, fences, activity);
                fenceRecyclerView.setAdapter(fenceAdapter);
                fences.clear();
                fences = databaseHelper.getGeofenceApps();
                fenceAdapter = new GeofenceAdapter(this, fences, activity);
                fenceRecyclerView.setAdapter(fenceAdapter);
                fenceAdapter.notifyDataSetChanged();
                appSuccessLayout.setVisibility(View.GONE);
                resultLayout = deleteSuccessLayout;
            } else {
                fenceRecyclerView.setVisibility(View.GONE);
                descriptionText.setVisibility(View.VISIBLE);
                deleteConfirmLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                fences.clear();
                resultLayout = createGeofenceLayout;
            }
        } else {
            resultLayout = createGeofenceLayout;
        }
        // Every path assigns resultLayout, so exactly one result panel is made visible.
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the whole screen. It registers the data receiver, shows a loading shimmer, binds
     * views and listeners, and starts the location client and the map. It then initialises Places
     * with the native key, requests the kid's fences, and starts the watcher.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_geofence);

        IntentFilter filter = new IntentFilter();
        filter.addAction("geofenseData");
        // The flag passed to registerReceiver marks the receiver as not exported on Android
        // versions that accept receiver flags.
        registerReceiver(dataReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        activity = GeofenceAct.this;
        databaseHelper = new DatabaseHelper(this);
        // A 100 ms fade is the enter transition, and it does not overlap the previous screen's
        // exit.
        Fade slideTransition = new Fade();
        slideTransition.setDuration(100);
        getWindow().setEnterTransition(slideTransition);
        getWindow().setAllowEnterTransitionOverlap(false);

        // The shimmer placeholder keeps running until refreshFenceList or onSuccessKidGetFences
        // stops it and hides shimmerContainer.
        shimmerView = new ShimmerLayout(this);
        shimmerContainer = findViewById(R.id.shimmer_container);
        shimmerContainer.addView(shimmerView);

        ConstraintLayout constraintLayout = shimmerView.findViewById(R.id.dummyshimmer);
        constraintLayout.setVisibility(View.VISIBLE);
        shimmerView.startShimmer();
        ConstraintLayout nodataLayout = findViewById(R.id.constgeofensenodata);
        dataLayout = findViewById(R.id.constgeofensedata);
        createFenceLayout = findViewById(R.id.constcreatefense);
        circleShapeLayout = findViewById(R.id.constcirclefense);
        deleteSuccessLayout = findViewById(R.id.constfensedeletesuccess);
        polygonShapeLayout = findViewById(R.id.constploygonfence);
        addFenceButton = findViewById(R.id.addGeoFenseButton);
        deleteConfirmLayout = findViewById(R.id.constdeleteconfirmation);
        appSuccessLayout = findViewById(R.id.constappsuccess);
        okayButton = findViewById(R.id.okay);
        yesButton = findViewById(R.id.btnyes);
        noButton = findViewById(R.id.btnno);
        deleteBackIcon = findViewById(R.id.deleteconfiback);
        deleteOkayButton = findViewById(R.id.deletesuccessokay);
        confirmText = findViewById(R.id.tvtextconf);
        proIcon = findViewById(R.id.ivpro);
        crownIcon = findViewById(R.id.ivcrownyellow);
        createFenceButton = findViewById(R.id.createfense);
        circleLabel = findViewById(R.id.tvCircle);
        polygonLabel = findViewById(R.id.tvPolygon);
        backButton = findViewById(R.id.button_back);
        backWhiteButton = findViewById(R.id.button_backwhite);
        databaseHelper.getGeofenceApps();
        mapTitleText = findViewById(R.id.mTextView);
        CardView searchLayout = findViewById(R.id.searchBarLyt1);
        headerBackIcon = findViewById(R.id.headerbackrr);
        fenceRecyclerView = findViewById(R.id.geofenceRecyclerview);
        titleText = findViewById(R.id.geofenceTextView);
        mapFrameLayout = findViewById(R.id.mapFrameLayout);
        createGeofenceLayout = findViewById(R.id.createGeofenceButtonLyt1);
        saveButton = findViewById(R.id.saveButton);
        cancelButton = findViewById(R.id.cancelButton);
        nameEdit =  findViewById(R.id.geofenceNameEdittext);
        radiusEdit =  findViewById(R.id.geofenceRadiusEdittext);
        nameLayout =  findViewById(R.id.geofenceNameTextInputLyt);
        radiusLayout =  findViewById(R.id.geofenceRadiusTextInputLyt);
        polygonCheckBox =  findViewById(R.id.polygonGeofenceCheckBox);
        circleCheckBox =  findViewById(R.id.circleGeofenceCheckBox);
        clearFenceIcon =  findViewById(R.id.menu_clear_fence);
        descriptionText =  findViewById(R.id.tvgeodesc);
        feetIcon =  findViewById(R.id.ivfeet);
        selectAllCheckBox =  findViewById(R.id.checkboxSelectAll);
        selectAllText =  findViewById(R.id.tvAll);
        FloatingActionButton deleteImageView = findViewById(R.id.deleteImageView);

        prefs = PreferenceStore.getInstance(this);
        // Removes the outline, every marker and the stored corners, so the next tap in polygon
        // mode starts a new shape.
        clearFenceIcon.setOnClickListener(v -> {
            if (fenceShape != null) {
                fenceShape.remove();
            }
            map.clear();
            drawnPoints.clear();
        });
        // Checking one shape box unchecks the other. Both listeners act only when isChecked is
        // true, so the programmatic uncheck does not bounce back.
        polygonCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isPolygonMode = true;
                drawnPoints.clear();
                circleCheckBox.setChecked(false);
                // INVISIBLE keeps the radius field's space in the layout while polygon mode hides
                // it.
                radiusLayout.setVisibility(View.INVISIBLE);
                feetIcon.setVisibility(View.INVISIBLE);
                mapTitleText.setVisibility(View.GONE);
                if (fenceShape != null) {
                    fenceShape.remove();
                }
                if (fenceShape != null) {
                    if (fenceShape.getPoints() != null) {
                        fenceShape.getPoints().clear();
                    }
                }

                map.clear();
            }
        });

        circleCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isPolygonMode = false;
                polygonCheckBox.setChecked(false);
                radiusLayout.setVisibility(View.VISIBLE);
                feetIcon.setVisibility(View.VISIBLE);
                mapTitleText.setVisibility(View.VISIBLE);
                if (fenceShape != null) {
                    fenceShape.remove();
                }

                map.clear();
            }
        });
        // Uses the adapter's fenceNames as the selection set, so fenceAdapter must already exist,
        // as it does after refreshFenceList.
        selectAllCheckBox.setOnClickListener(view -> {
            if (selectAllCheckBox.isChecked()) {

                fenceAdapter.fenceNames.clear();
                // Every fence's name is selected; unchecking empties fenceNames again.
                for (int i = 0; i < fenceAdapter.fences.size(); i++) {
                    fenceAdapter.fenceNames.add(Objects.requireNonNull(fenceAdapter.fences.get(i)).fenceName);
                }

                fenceAdapter.notifyDataSetChanged();

            } else {
                // Deselect all items
                for (int i = 0; i < fenceAdapter.fences.size(); i++) {
                    Objects.requireNonNull(fenceAdapter.fences.get(i));
                }
                fenceAdapter.fenceNames.clear();

                fenceAdapter.notifyDataSetChanged();

            }
        });

        // With the "setgeo.key" feature the pro and crown badges are hidden; the same check gates
        // the add and create buttons.
        if (AppUtils.hasFeature(this, "setgeo.key")) {
            proIcon.setVisibility(View.GONE);
            crownIcon.setVisibility(View.GONE);
        }
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addFenceButton.setOnClickListener(this);
        createFenceButton.setOnClickListener(this);
        okayButton.setOnClickListener(this);
        circleShapeLayout.setOnClickListener(this);
        polygonShapeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backWhiteButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        deleteBackIcon.setOnClickListener(this);
        deleteOkayButton.setOnClickListener(this);


        if (fenceShape != null) {
            fenceShape.remove();
            map.clear();
        }

        drawnPoints.clear();

        // The client is built under this activity's lock and connected at once; onConnected then
        // centres the map on the last location.
        synchronized (this) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            googleApiClient = builder.build();
        }
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }

        final SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        // The map arrives later in onMapReady; until then map is null.
        mapFragment.getMapAsync(this);
        // Each positive whole number typed as the radius redraws the circle. Any drawn polygon is
        // discarded first. The centre comes from searchLocationJson if set, otherwise from
        // currentLatLng, which is looked up on demand.
        radiusEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text and 0 draw nothing, so the "0" set after a place is picked leaves its
                // marker alone. Text that is not an int, or is beyond int range, makes parseInt
                // throw NumberFormatException.
                if (s.length() > 0 && Integer.parseInt(s.toString()) > 0) {
                    int radi = Integer.parseInt(s.toString());
                    if (drawnPoints != null && !drawnPoints.isEmpty()) {
                        if (fenceShape != null) {
                            fenceShape.remove();
                            map.clear();
                        }
                        drawnPoints.clear();
                        if (fenceShape != null) {

                            if (fenceShape.getPoints() != null) {
                                fenceShape.getPoints().clear();
                            }
                        }
                    }
                    // A JSON error leaves currentLatLng unchanged and the circle is drawn there;
                    // drawCircle ignores a null centre.
                    if (searchLocationJson != null) {

                        try {
                            currentLatLng = new LatLng(searchLocationJson.getDouble("lat"), searchLocationJson.getDouble("lag"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        drawCircle(radi, currentLatLng);
                    } else {
                        if (currentLatLng == null) {
                            if (fenceShape != null) {
                                fenceShape.remove();
                                map.clear();
                            }
                            drawnPoints.clear();
                        }
                        // With no known position, a GPS lookup is tried once; if it finds nothing,
                        // no circle is drawn.
                        if (currentLatLng == null) {
                            centerOnLastLocation();
                            if (currentLatLng == null) {
                                return;
                            }
                        }
                        drawCircle(radi, currentLatLng);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        headerBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Places must be initialised before the autocomplete fragment below is configured and
        // used.
        Places.initialize(GeofenceAct.this, googleapikey());


        placesFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // Only id, name, address and coordinates are requested; getLatLng below relies on LAT_LNG
        // being in this list.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS, Place.Field.LAT_LNG);
        placesFragment.setPlaceFields(fields);
        placesFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // Picking a place makes it the circle centre. The radius is reset to 0, the map is
                // cleared, and a pointer marker titled "lat,lng" is shown at defaultZoom.
                try {
                    prefs.getClass();
                    PreferenceStore.putBoolean("parentscreenmode", false);
                    searchLocationJson = null;
                    // Setting "0" fires the radius watcher, which ignores it, so the new marker is
                    // not replaced by a circle.
                    radiusEdit.setText("0");
                    currentLatLng = place.getLatLng();
                    Log.e("ypp", "" + place.getName());
                    map.clear();
                    String description = currentLatLng.latitude + "," + currentLatLng.longitude;
                    Bitmap originalBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_pointer)).getBitmap();
                    Bitmap smallBitmap = Bitmap.createScaledBitmap(originalBitmap, 60, 60, false);

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(currentLatLng);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallBitmap));
                    markerOptions.title(description);
                    selectedMarker = markerOptions;
                    map.addMarker(selectedMarker);
                    prefs.getClass();
                    // This flag makes the next onResume, after the search screen closes, skip the
                    // PIN screen and reset the flag.
                    PreferenceStore.putBoolean("fromgeofencedetails", true);
                    LatLng latLng = currentLatLng;
                    float zoomLevel = defaultZoom;
                    if (latLng == null) throw new NullPointerException("latLng must not be null");
                    CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
                    map.moveCamera(zoom);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Status status) {
                Log.i("ypp", "An error occurred: " + status);
                prefs.getClass();
                PreferenceStore.putBoolean("fromgeofencedetails", true);
            }
        });
        // The screen starts on the list view; the server reply decides whether the list or the
        // empty state stays.
        clearFenceIcon.setVisibility(View.GONE);
        fenceRecyclerView.setVisibility(View.VISIBLE);
        descriptionText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.geofences));

        prefs.getClass();
        long KIDiD = PreferenceStore.getLong("kidid");
        prefs.getClass();
        long ParentID = PreferenceStore.getLong("parentid");
        // The result comes back through onSuccessKidGetFences with requestTag "GetFence".
        new RetrofitCalls().fetchKidFences(this,KIDiD,ParentID,prefs);

        // The callback sets the kid and parent mode flags when onComplete fires. The receiver is
        // created before startWatch and unregistered in onDestroy.
        timetableHelper = new HomeKeyWatcher(this);
        timetableHelper.callback = new ActionCallback() {
            @Override
            public void onComplete() {
                Log.e("ypp", "fragment timetable onHomePressed");
                prefs.getClass();
                PreferenceStore.putBoolean("kidmode",true);
                prefs.getClass();
                PreferenceStore.putBoolean("parentscreenmode",true);
                prefs.getClass();
                PreferenceStore.putBoolean("imageUpdation",false);
                prefs.getClass();
                PreferenceStore.putBoolean("userinparentmode",false);
            }
        };
        timetableHelper.receiver = timetableHelper.new HomeKeyReceiver();
        timetableHelper.startWatch();
    }


    /**
     * Marks parent setup as done and the user as in parent mode, then decides whether to ask for
     * the PIN. The PIN screen opens only when fromgeofencedetails is false, parentscreenmode is
     * true and imageUpdation is false. For example, returning from place search, where
     * fromgeofencedetails is true, only clears that flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        prefs.getClass();
        PreferenceStore.putBoolean("isparentsetupdone",true);
        prefs.getClass();
        PreferenceStore.putBoolean("userinparentmode",true);
        prefs.getClass();
        if (!PreferenceStore.getBoolean("fromgeofencedetails")) {
            prefs.getClass();
            PreferenceStore.putBoolean("fromgeofencedetails",false);
            prefs.getClass();
            if (PreferenceStore.getBoolean("parentscreenmode")) {
                prefs.getClass();
                if (!PreferenceStore.getBoolean("imageUpdation"))
                {
                    startActivity(new Intent(GeofenceAct.this, ParentAccessPinActivity.class));
                }
            }
        } else {
            prefs.getClass();
            PreferenceStore.putBoolean("fromgeofencedetails",false);
        }

    }

    /**
     * In the create form, back returns to the fence list; otherwise the activity finishes. Either
     * way parentscreenmode is set to false.
     */
    @Override
    public void onBackPressed() {
        if (isAdding) {
            isAdding = false;
            refreshFenceList();
        } else {
            Log.e("ypp", "Geo finish");
            finish();
        }
        prefs.getClass();
        PreferenceStore.putBoolean("parentscreenmode",false);

    }

    /**
     * Dispatches every button and panel click. Branches that end in return skip analytics; the
     * save, add and create branches break and log their description and action at the end.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        String description = null, action = null;
        switch (view.getId()) {
            case R.id.button_backwhite:
            case R.id.button_back:
                // button_back goes straight from the form to the list, while button_backwhite goes
                // through onBackPressed, which finishes the activity when not adding.
                if (view.getId() == R.id.button_back) {
                    isAdding = false;
                    refreshFenceList();
                } else {
                    onBackPressed();
                }
                return;
            case R.id.saveButton:
                try {
                    // Hiding the keyboard is best effort: getCurrentFocus may return null, and the
                    // resulting exception is only logged.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isAcceptingText()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All three checks run before any early exit, so every field error is shown at
                // once.
                boolean validName = false, validRadius = false, validShape = false;
                String name = Objects.requireNonNull(nameEdit.getText()).toString().trim();
                if (!name.isEmpty()) {
                    // The name needs at least 3 characters after trimming: "ab " fails, "abc"
                    // passes.
                    if (name.length() >= 3) {
                        nameLayout.setError(null);
                        validName = true;
                    } else {
                        nameLayout.setError("Geofence Name should have 3 characters");
                    }
                } else {
                    nameLayout.setError("Please enter Geofence Name");
                }
                String radiusText = Objects.requireNonNull(radiusEdit.getText()).toString();
                if (!radiusText.isEmpty()) {
                    radiusLayout.setError(null);
                    validRadius = true;
                } else {
                    // A radius is required only for a circle; a polygon may leave it empty and
                    // then sends an empty "raduis".
                    if (circleCheckBox.isChecked()) {
                        radiusLayout.setError("Please enter Geofence Radius");
                    } else {
                        validRadius = true;
                    }
                }
                if (polygonCheckBox.isChecked() || circleCheckBox.isChecked()) {
                    validShape = true;
                } else {
                    Toast.makeText(getApplicationContext(), "Please select Geofence Shape", Toast.LENGTH_SHORT).show();
                }

                if (validName && validRadius && validShape) {

                    placesFragment.setText("");

                    JsonObject params2 = new JsonObject();
                    JsonArray requestList = new JsonArray();
                    // Polygon save: fence_type "1" with every drawn corner as multiCoordinates.
                    if (polygonCheckBox.isChecked()) {
                        // The corners drawn so far, as the "multiCoordinates" list.
                        polygonPoints = new JsonArray();
                        for (LatLng point : drawnPoints) {
                            JsonObject params = new JsonObject();
                            params.addProperty("latitude", point.latitude);
                            params.addProperty("longitude", point.longitude);
                            polygonPoints.add(params);
                        }
                        // Fewer than four corners are refused. After three taps the size is 3 and
                        // nothing is sent; the fourth tap lets the request go out.
                        if (polygonPoints.size() <= 3) {
                            Toast.makeText(this, "Please draw more than 2 points ", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                prefs.getClass();
                                long parentId = PreferenceStore.getLong("parentid");
                                prefs.getClass();
                                long kidId = PreferenceStore.getLong("kidid");
                                params2.addProperty("parent_id", parentId);
                                params2.addProperty("kid_id", kidId);
                                params2.addProperty("fence_name", nameEdit.getText().toString().trim());
                                params2.addProperty("raduis", radiusEdit.getText().toString().trim());
                                params2.addProperty("fence_type", "1");
                                params2.add("multiCoordinates", polygonPoints);
                                new RetrofitCalls().updateGeofence(this, params2,prefs);
                                AnalyticsLogger.logEvent(this, getResources().getString(R.string.set_geofence_screen), getResources().getString(R.string.set_geofence_polygon_selected));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A circle needs more than 10 feet: "10" is refused, "11" is sent. The
                        // request carries fence_type "0" and currentLatLng as its single
                        // coordinate.
                        if (Integer.parseInt(radiusEdit.getText().toString()) <= 10) {
                            Toast.makeText(this, "Please select radius more then 10 feet", Toast.LENGTH_SHORT).show();
                        } else {
                            // With no GPS fix and no picked place, the centre is null and the save
                            // stops with a toast.
                            if (currentLatLng == null) {
                                Toast.makeText(this, "Please check the Location permission", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    prefs.getClass();
                                    long parentId = PreferenceStore.getLong("parentid");
                                    prefs.getClass();
                                    long kidId = PreferenceStore.getLong("kidid");

                                    params2.addProperty("parent_id", parentId);
                                    params2.addProperty("kid_id", kidId);
                                    params2.addProperty("fence_name", nameEdit.getText().toString().trim());
                                    params2.addProperty("raduis", radiusEdit.getText().toString().trim());
                                    params2.addProperty("fence_type", "0");
                                    JsonObject params = new JsonObject();
                                    params.addProperty("latitude", currentLatLng.latitude);
                                    params.addProperty("longitude", currentLatLng.longitude);
                                    requestList.add(params);

                                    params2.add("multiCoordinates", requestList);
                                    new RetrofitCalls().updateGeofence(this, params2,prefs);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                } else {
                    // On failed validation the map and clear icon are made visible and nothing is
                    // sent.
                    mapFrameLayout.setVisibility(View.VISIBLE);
                    clearFenceIcon.setVisibility(View.VISIBLE);
                }
                description = getResources().getString(R.string.set_geofence_screen);
                action = getResources().getString(R.string.set_geofence_save_btn_clicked);
                break;
            // Cancel hides the keyboard if a view has focus and swaps the form for the
            // create-fence panel without clearing the fields; resetForm clears them on the next
            // open.
            case R.id.cancelButton:
                View currentFocus = this.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                createFenceLayout.setVisibility(View.GONE);
                createGeofenceLayout.setVisibility(View.VISIBLE);
                return;
            // Adding needs the "setgeo.key" feature: with it the form is reset for a new fence,
            // without it the subscription screen opens. Both paths log the same analytics action.
            case R.id.addGeoFenseButton:
                isAdding = true;
                PreferenceStore.init(GeofenceAct.this);
                if (AppUtils.hasFeature(GeofenceAct.this, "setgeo.key")) {
                    if (map != null) {
                        map.clear();
                    }
                    resetForm();
                    description = getResources().getString(R.string.set_geofence_screen);
                    action = getResources().getString(R.string.set_geofence_add_icon_clicked);
                } else {
                    openSubscription();
                    description = getResources().getString(R.string.set_geofence_screen);
                    action = getResources().getString(R.string.set_geofence_add_icon_clicked);
                }
                break;
            // Behaves like add, but also empties the old outline's point list. Here isAdding is
            // set only inside resetForm, so it stays unchanged when the subscription screen opens.
            case R.id.createfense:
                PreferenceStore.init(GeofenceAct.this);
                if (AppUtils.hasFeature(GeofenceAct.this, "setgeo.key")) {
                    if (map != null) {
                        map.clear();
                    }
                    if (fenceShape != null) {
                        if (fenceShape.getPoints() != null) {
                            fenceShape.getPoints().clear();
                        }
                    }
                    resetForm();
                    description = getResources().getString(R.string.set_geofence_screen);
                    action = getResources().getString(R.string.set_geofence_add_icon_clicked);
                } else {
                    openSubscription();
                    description = getResources().getString(R.string.set_geofence_screen);
                    action = getResources().getString(R.string.set_geofence_add_icon_clicked);
                }
                break;
            // After a successful save, okay closes the success panel and shows the reloaded list.
            case R.id.okay:
                appSuccessLayout.setVisibility(View.GONE);
                refreshFenceList();

                return;
            // Tapping a shape panel checks its box, whose listener switches the mode, and
            // highlights only that panel.
            case R.id.constcirclefense:
                circleCheckBox.setChecked(true);
                polygonLabel.setTextColor(getResources().getColor(R.color.headingscolor));
                circleLabel.setTextColor(getResources().getColor(R.color.white));
                circleShapeLayout.setBackground(getResources().getDrawable(R.drawable.geofenseselected));
                polygonShapeLayout.setBackground(null);
                return;
            case R.id.constploygonfence:
                polygonCheckBox.setChecked(true);
                circleShapeLayout.setBackground(null);
                polygonLabel.setTextColor(getResources().getColor(R.color.white));
                circleLabel.setTextColor(getResources().getColor(R.color.headingscolor));
                polygonShapeLayout.setBackground(getResources().getDrawable(R.drawable.geofenseselected));
                return;
            // Confirming a delete sends fenceId with the parent token, parent id and kid id. rr
            // carries this activity as geofenceActivity into RemoveFenceCallback.
            case R.id.btnyes:
                RetrofitCalls rr = new RetrofitCalls();
                String fenceId1 = fenceId;
                prefs.getClass();
                String kidId = String.valueOf(PreferenceStore.getLong("kidid"));
                prefs.getClass();
                String parentId = String.valueOf(PreferenceStore.getLong("parentid"));
                rr.geofenceActivity = GeofenceAct.this;
                KidSecureApi api = ApiClient.fenceApi().create(KidSecureApi.class);
                prefs.getClass();
                String token = PreferenceStore.getString("parentauthtoken");
                api.removeFenceByFenceId(token, parentId, kidId, fenceId1, "android").enqueue(new RemoveFenceCallback(rr));
                return;
            // Declining or backing out of the delete prompt returns to the list.
            case R.id.btnno:
            case R.id.deleteconfiback:
                deleteConfirmLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.deletesuccessokay:
                deleteSuccessLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        // Reached only from the save, add and create branches.
        AnalyticsLogger.logEvent(GeofenceAct.this, description, action);
    }


    /**
     * Shows the list when fences has entries, otherwise the empty state with the create panel. It
     * then binds a fresh single-column adapter over the current fences. The shimmer is stopped
     * after the try, so loading ends even if binding throws.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshFenceList() {
        try {
            if (fences.size() > 0) {
                createGeofenceLayout.setVisibility(View.GONE);
                createFenceLayout.setVisibility(View.GONE);
                clearFenceIcon.setVisibility(View.GONE);
                fenceRecyclerView.setVisibility(View.VISIBLE);
                descriptionText.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.VISIBLE);
                titleText.setText(getResources().getString(R.string.geofences));

            } else {
                dataLayout.setVisibility(View.GONE);
                createFenceLayout.setVisibility(View.GONE);
                createGeofenceLayout.setVisibility(View.VISIBLE);
                clearFenceIcon.setVisibility(View.GONE);
                fenceRecyclerView.setVisibility(View.GONE);
                descriptionText.setVisibility(View.VISIBLE);
            }

            fenceRecyclerView.setHasFixedSize(true);
            GridLayoutManager lm = new GridLayoutManager(GeofenceAct.this, 1);

            fenceRecyclerView.setLayoutManager(lm);
            // A new adapter is needed because fences may be a different list object after a
            // reload.
            fenceAdapter = new GeofenceAdapter(GeofenceAct.this, fences, activity);
            fenceRecyclerView.setAdapter(fenceAdapter);
            fenceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        shimmerView.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
    }


    /**
     * Reconnects right away after a suspension; onConnected then centres the map again.
     */
    @Override
    public void onConnectionSuspended(int i) {
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * The map may not be ready yet. In that case centerOnLastLocation logs the marker failure and
     * skips the camera move.
     */
    @Override
    public void onConnected(Bundle bundle) {
        centerOnLastLocation();
    }

    /**
     * Stores the map, turns on the zoom buttons, and routes taps, long presses and marker taps to
     * this activity. The my-location layer and re-centring run only with a location permission,
     * and any exception here is ignored.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            map = googleMap;

            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            map.setOnMapClickListener(this);
            map.setOnMapLongClickListener(this);
            map.setOnMarkerClickListener(this);
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            centerOnLastLocation();
        } catch (Exception ignored) {

        }
    }

    /**
     * Handles the server's fence list for both loading ("GetFence") and saving ("SaveFence"). On
     * status 200 with data, the map and drawn shape are cleared, the local table is rebuilt from
     * the reply, and fences is reloaded from it. Loading then shows the list or the empty state;
     * saving closes the form and shows the success panel.
     */
    @Override
    public void onSuccessKidGetFences(getKidFenceResponse response, String errorMessage, String requestTag) {
        if (response.getStatus_code() == 200) {
            if (requestTag.equalsIgnoreCase("GetFence")) {
            if (response.getStatus()) {
                // A true status with a null or empty list shows the empty state, the same as a
                // false status.
                if (response.getFenceData() != null && response.getFenceData().size() > 0) {
                    fences.clear();
                    Polygon polygon = fenceShape;
                    if (polygon != null) {
                        polygon.remove();
                    }

                    map.clear();
                    drawnPoints.clear();
                    databaseHelper.clearTable("setgeofenseapps");
                    for (getKidFenceResponse.FenceData fenceData : response.getFenceData()) {
                        Gson jsonCo = new Gson();
                        String multiCoordinates = jsonCo.toJson(fenceData.getMultiCoordinates());
                        Log.e("TAG", "onSuccessKidGetFences: " + multiCoordinates);

                        databaseHelper.insertOrUpdateGeofenceApp(Integer.parseInt(String.valueOf(fenceData.getFence_id())), fenceData.getLatitude_degree(),
                                fenceData.getLongitude_degree(),  fenceData.getFence_name(), fenceData.getRaduis(),
                                fenceData.getFence_type(), multiCoordinates, "false", "false");


                    }
                    fences = databaseHelper.getGeofenceApps();
                // After a reload, fences is empty only if the table stayed empty, which leads to
                // the create panel.
                if (fences.size() > 0) {
                       dataLayout.setVisibility(View.VISIBLE);
                        createGeofenceLayout.setVisibility(View.GONE);

                    } else {
                    dataLayout.setVisibility(View.GONE);
                    createGeofenceLayout.setVisibility(View.VISIBLE);

                }
                    // refreshFenceList sets the same panels again and binds the adapter to the new
                    // list.
                    refreshFenceList();
            } else {
                    dataLayout.setVisibility(View.GONE);
                    createGeofenceLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    dataLayout.setVisibility(View.GONE);
                createGeofenceLayout.setVisibility(View.VISIBLE);
                }
            } else  if (requestTag.equalsIgnoreCase("SaveFence")) {
                // A false status or an empty list on save leaves the form open and shows no
                // message.
                if (response.getStatus()) {
                    if (response.getFenceData() != null && response.getFenceData().size() > 0) {
                        fences.clear();
                        Polygon polygon = fenceShape;
                        if (polygon != null) {
                            polygon.remove();
                        }

                        map.clear();
                        drawnPoints.clear();
                        databaseHelper.clearTable("setgeofenseapps");
                        for (getKidFenceResponse.FenceData fenceData : response.getFenceData()) {
                            Gson jsonCo = new Gson();
                            String multiCoordinates = jsonCo.toJson(fenceData.getMultiCoordinates());
                            Log.e("TAG", "onSuccessKidGetFences: " + multiCoordinates);

                            databaseHelper.insertOrUpdateGeofenceApp(Integer.parseInt(String.valueOf(fenceData.getFence_id())), fenceData.getLatitude_degree(),
                                    fenceData.getLongitude_degree(),  fenceData.getFence_name(), fenceData.getRaduis(),
                                    fenceData.getFence_type(), multiCoordinates, "false", "false");

                        }
                        fences = databaseHelper.getGeofenceApps();
                        // isAdding becomes false, so back now finishes the activity, and the
                        // success panel replaces the form.
                        isAdding = false;
                        dataLayout.setVisibility(View.GONE);
                        createFenceLayout.setVisibility(View.GONE);
                        appSuccessLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Any non-200 status shows the empty state with the create panel.
            dataLayout.setVisibility(View.GONE);
            createGeofenceLayout.setVisibility(View.VISIBLE);
        }
        shimmerView.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
    }


    /**
     * In polygon mode each tap adds a corner to drawnPoints, the outline shown in fenceShape; saving
     * sends the same points as the "multiCoordinates" list.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (!isPolygonMode) {
            return;
        }
        // A marker stays on the map for every corner, while the outline is redrawn from all
        // points.
        drawnPoints.add(latLng);
        Bitmap originalBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.polycircleimg)).getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(originalBitmap, 40, 40, false);
        map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).title(""));
        // The previous outline is removed so only one polygon remains; after taps A, B and C the
        // shape is triangle ABC.
        if (fenceShape != null) {
            fenceShape.remove();
        }
        fenceShape = map.addPolygon(new PolygonOptions()
                .addAll(drawnPoints)
                .strokeWidth(3f)
                .strokeColor(Color.parseColor("#BCA6EE"))
                .fillColor(getResources().getColor(R.color.colorLight)));
        // The clear icon appears once a corner exists, so the shape can be discarded.
        clearFenceIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // Long presses add corners exactly like taps.
        onMapClick(latLng);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker behaviour of centring on the marker and
        // opening its info window.
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every GPS fix overwrites currentLatLng, the centre later used by the radius watcher and
        // by a circle save.
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Opens the subscription screen with a scene transition, passing "ScreenSubscription" set to
     * "geofense".
     */
    public void openSubscription() {
        ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(GeofenceAct.this);
        startActivity(new Intent(GeofenceAct.this, Subscription_PopAct.class).putExtra("ScreenSubscription", "geofense"), transitionActivityOptions.toBundle());
    }

}
