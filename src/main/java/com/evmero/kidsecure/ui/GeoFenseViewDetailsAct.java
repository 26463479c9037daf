/*
 * Displays one saved fence, received as a serialized FenceRecord extra, on a Google map beneath a
 * collapsible details panel. onCreate reads the record, fills in the name and picks the radius or
 * polygon panel depending on whether radius is empty, while the map is requested asynchronously.
 * onMapReady then stores the map and calls drawFence, which needs both the map field and fenceData
 * to be set. When radius is set, drawFence draws a polygon through the coordinates and, for a
 * positive radius, a circle; otherwise it draws a polygon with a marker on each vertex, and in
 * both cases it records the vertices in the fence field. Back sets the parentscreenmode preference
 * to false and closes the screen, and the apps button opens GeofencesActivity with the fence name.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.FenceRecord;
import com.evmero.kidsecure.model.FenceData;
import com.evmero.kidsecure.model.getKidFenceResponse;

import app.util.AppUtils;
import app.util.PreferenceStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.evmero.kidsecure.ui.geofencescreen.GeofencesActivity;

public class GeoFenseViewDetailsAct extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback {

    public ConstraintLayout fenceDetailsLayout,circleFenceLayout, polygonFenceLayout;
    public AppCompatImageView menuFenceButton;
    /**
     * Tracks whether the details panel is shown; it starts true, so the first tap on the menu
     * button hides the panel.
     */
    public boolean detailsVisible=true;
    public Intent intent;
    public ArrayList<LatLng> circleLatLngList = new ArrayList<>();
    public TextView geofenceNameView,radiusView,radiusTextView;
    public ImageView backButton;
    public FenceRecord fenceData;
    public PreferenceStore prefs;
    /**
     * Receives the vertex string in both drawFence branches; the centre point is set only in the
     * radius branch.
     */
    public FenceData fence = new FenceData();
    /**
     * Set only in onMapReady; drawFence draws through this field, so it must not run before the
     * map is ready.
     */
    public GoogleMap map;
    /**
     * Holds the last polygon added to the map so a redraw can remove it; both drawFence branches
     * read its points after drawing.
     */
    public Polygon polyline;
    /**
     * circleCoordinates and circleLatLngList are filled only in the polygon branch of drawFence,
     * and they are appended to rather than reset on each call.
     */
    public ArrayList<double[]> circleCoordinates = new ArrayList<>();
    /**
     * Rebuilt in the polygon branch as a JSON array of latitude/longitude objects, one per polygon
     * point.
     */
    public JsonArray fenceJsonArray = new JsonArray();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geofensedetailslayout);

        intent=getIntent();

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(this);

        prefs = PreferenceStore.getInstance(this);
        menuFenceButton=findViewById(R.id.menufence);
        geofenceNameView=findViewById(R.id.geofenceName);
        radiusView=findViewById(R.id.geofenceradius);
        circleFenceLayout=findViewById(R.id.constcirclefense);
        polygonFenceLayout=findViewById(R.id.constploygonfence);
        radiusTextView=findViewById(R.id.geofenceradiustxt);
        backButton=findViewById(R.id.button_back);
        fenceDetailsLayout = findViewById(R.id.constfenceDetails);

        // The record arrives as the Serializable extra "fenceData". A non-empty radius switches
        // the panel to the circle layout and shows the value with " Feet" appended; an empty one
        // hides the radius views and shows the polygon layout.
        if (intent!=null){
            fenceData=(FenceRecord)intent.getSerializableExtra("fenceData");
            geofenceNameView.setText(fenceData.fenceName);
            if (!fenceData.radius.isEmpty()){
                radiusView.setText(fenceData.radius+" Feet");
                circleFenceLayout.setVisibility(ConstraintLayout.VISIBLE);
                radiusTextView.setVisibility(TextView.VISIBLE);
                polygonFenceLayout.setVisibility(ConstraintLayout.GONE);
            }else {
                radiusView.setVisibility(TextView.GONE);
                circleFenceLayout.setVisibility(ConstraintLayout.GONE);
                radiusTextView.setVisibility(TextView.GONE);
                polygonFenceLayout.setVisibility(ConstraintLayout.VISIBLE);
            }
        }

        menuFenceButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        findViewById(R.id.fenceAppsButton).setOnClickListener(this);

    }
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // The map is kept in a field before drawFence runs, because drawFence uses this.map rather
        // than the parameter. Any exception thrown while drawing, such as a NumberFormatException
        // from a non-integer radius or an index error from mismatched lists, is caught below and
        // dropped, so the map then shows no fence.
        try {
            this.map = googleMap;
            UiSettings settings=map.getUiSettings();
            settings.setZoomControlsEnabled(true);
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            drawFence(fenceData);
            int fineLocationPerm = ContextCompat.checkSelfPermission(GeoFenseViewDetailsAct.this, Manifest.permission.ACCESS_FINE_LOCATION);

            if (fineLocationPerm != PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(GeoFenseViewDetailsAct.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }catch (Exception e){

        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Leaving through back, by system key or the back button, sets parentscreenmode to false
        // before the activity finishes.
        prefs.putBoolean("parentscreenmode",false);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menufence:
                // Toggles the details panel; the icon is fenseup while the panel is hidden and
                // fensedown while it is shown.
                if (detailsVisible){
                    detailsVisible=false;
                    menuFenceButton.setImageDrawable(getResources().getDrawable(R.drawable.fenseup));
                    fenceDetailsLayout.setVisibility(ConstraintLayout.GONE);
                }else {
                    detailsVisible=true;
                    fenceDetailsLayout.setVisibility(ConstraintLayout.VISIBLE);
                    menuFenceButton.setImageDrawable(getResources().getDrawable(R.drawable.fensedown));
                }
                break;
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.fenceAppsButton:
                // The apps locked while the kid is inside this fence.
                startActivity(new Intent(this, GeofencesActivity.class).putExtra("fenceName", fenceData.fenceName));
                break;
            default:
                break;
        }
    }

    public final void drawFence(FenceRecord fenceData) {
        // A non-null, non-empty radius selects this branch; a null or empty radius selects the
        // polygon branch further down, which also puts a marker on every vertex.
        String fenceCircleRadius=fenceData.radius;
        if (fenceCircleRadius!=null&&!fenceCircleRadius.isEmpty()){
            PolygonOptions p=new PolygonOptions();
            p.strokeColor(this.getResources().getColor(R.color.app_textcolorgreen));
            p.strokeWidth(0.5F);
            p.fillColor(Color.parseColor("#BCA6EE"));
            ArrayList<LatLng> latlnglist = new ArrayList<>();
            // Removes the previous polygon and everything else on the map before drawing, so
            // repeated calls do not stack overlays.
            if (this.polyline != null) {
                this.polyline.remove();
                this.map.clear();
            }

            Gson gson = new Gson();
            Type type = new TypeToken<List< getKidFenceResponse.FenceData.MultiCoordinates>>() {
            }.getType();
            // If multiCoordinates is null, Gson returns null and the size call in the loop throws.
            List<getKidFenceResponse.FenceData.MultiCoordinates> array = gson.fromJson(fenceData.multiCoordinates, type);

            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

            boolean iscircle = false;

            // The loop walks the coordinates from last to first, so the polygon and latlnglist
            // hold the vertices in reverse order, and latlnglist.get(0) later is the last
            // coordinate.
            for (int i = array.size() - 1; i >= 0; i--) {
                // A radius that is not a plain integer, such as "12.5", makes parseInt throw; a
                // radius of 0 or less skips the circle and leaves iscircle false.
                if ((!fenceData.radius.equalsIgnoreCase("")&& Integer.parseInt(fenceData.radius) > 0)) {
                    // Iterates by index over the parsed JSON list but reads fenceData.coordinateList,
                    // so both lists must have at least the same length.
                    LatLng center = new LatLng(Double.parseDouble(fenceData.coordinateList.get(i).getLatitude()), Double.parseDouble(fenceData.coordinateList.get(i).getLongitude()));
                    // For a radius of "100" the circle gets 100 × 0.3048 = 30.48 m.
                    double valueInFeet =Integer.parseInt(fenceData.radius);
                    // feet to metres
                    double meter = valueInFeet * 0.3048;


                    // Because the map is cleared on every pass, only the circle drawn last, around
                    // coordinate index 0, remains; the polygon is added after the loop, so the
                    // clears do not remove it.
                    if (this.map != null) {
                        this.map.clear();
                    }
                    GoogleMap map = this.map;

                    CircleOptions circleOptions = new CircleOptions();
                    circleOptions.center(center);
                    circleOptions.radius(meter);
                    circleOptions.strokeColor(this.getResources().getColor(R.color.colorLight));
                    circleOptions.fillColor(Color.parseColor("#BCA6EE"));
                    circleOptions.strokeWidth(3);
                    circleOptions.center(center);

                    Circle circle = map.addCircle(circleOptions);

                    Circle mapCircle = circle;

                    iscircle=true;


                    if (valueInFeet > 0) {
                        Bitmap smallmarker = Bitmap.createScaledBitmap(((BitmapDrawable) this.getResources().getDrawable(R.drawable.markernew)).getBitmap(), 48, 48, false);

                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(center);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallmarker));
                        markerOptions.title("");


                        double radius = mapCircle.getRadius();

                        // zoom level that fits the circle's radius
                        double scale = radius / 500;
                        // Each doubling of the radius above 500 m lowers the zoom by one from 16:
                        // 500 m gives 16 and 1000 m gives 15, while 30.48 m gives 16 −
                        // log2(0.06096) ≈ 20.04, which is truncated to 20.
                        int zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));

                        // The camera jumps without animation to the circle centre at the computed
                        // zoom, then is re-centred on the middle of the visible region that move
                        // produced.
                        CameraPosition cameraPosition = new CameraPosition(center, zoomLevel, 0.0F, 0.0F);
                        this.map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


                        GoogleMap map1=this.map;

                        Projection p1 = map1.getProjection();
                        VisibleRegion visibleRegion = p1.getVisibleRegion();
                        LatLngBounds latLngBounds=visibleRegion.latLngBounds;

                        GoogleMap map12=this.map;
                        LatLng p2=latLngBounds.getCenter();
                        CameraUpdate update = CameraUpdateFactory.newLatLng(p2);
                        map12.moveCamera(update);
                    }
                }
                // Every coordinate, whether or not a circle was drawn, is also added to the bounds
                // builder, the polygon options and latlnglist.
                LatLng latLng = new LatLng(Double.parseDouble(fenceData.coordinateList.get(i).getLatitude()), Double.parseDouble(fenceData.coordinateList.get(i).getLongitude()));

                boundsBuilder.include(latLng);

                //-------Drawing Polygon---------//
                LatLng latLng1 = new LatLng(Double.parseDouble(fenceData.coordinateList.get(i).getLatitude()), Double.parseDouble(fenceData.coordinateList.get(i).getLongitude()));


                p.add(latLng1);
                latlnglist.add(new LatLng(Double.parseDouble(fenceData.coordinateList.get(i).getLatitude()), Double.parseDouble(fenceData.coordinateList.get(i).getLongitude())));
                Bitmap smallmarker = Bitmap.createScaledBitmap(((BitmapDrawable) this.getResources().getDrawable(R.drawable.polyrounded)).getBitmap(), 48, 48, false);

            }

            // Throws if the coordinate list was empty; the bounds object is never used afterwards.
            LatLngBounds latLngBounds=boundsBuilder.build();

            if (!p.getPoints().isEmpty()) {
                // Geodesic edges follow great-circle lines between vertices, and the polygon stays
                // clickable.
                polyline =this.map.addPolygon(p);
                polyline.setGeodesic(true);
                polyline.setStrokeColor(this.getResources().getColor(R.color.app_textcolorgreen));
                polyline.setFillColor(Color.parseColor("#BCA6EE"));
                polyline.setClickable(true);
            }

            // The centre from AppUtils.getPolygonCenter is stored in fence as the LatLng's string
            // form.
            LatLng centerpoint = AppUtils.getPolygonCenter(latlnglist);
            fence.setCenterPoint(String.valueOf(centerpoint));

            // Each point becomes "lat,lng" followed by a colon; for example, points (1.5, 2.5) and
            // (3.0, 4.0) give "1.5,2.5:3.0,4.0:".
            StringBuilder polyLatLng=new StringBuilder();
            List<LatLng> kl = polyline.getPoints();
            for (int i = 0; i < kl.size(); i++) {
                polyLatLng.append(kl.get(i).latitude + "," + kl.get(i).longitude);
                polyLatLng.append(":");
            }
            fence.setFenceLatlng(polyLatLng.toString());

            // Without a circle, the camera animates to latlnglist's first entry at zoom 17, which
            // is the last item of coordinateList because of the reverse loop.
            if (!iscircle){
                LatLng location = latlnglist.get(0);
                CameraPosition kc=new CameraPosition(location, 17.0F, 0.0F, 0.0F);
                this.map.animateCamera(CameraUpdateFactory.newCameraPosition(kc));
            }
        }else {


            // In the polygon branch, coordinates are read from fenceData.coordinateList in forward
            // order into circleCoordinates and circleLatLngList, then become polygon vertices,
            // each with a marker.
            PolygonOptions mGoogleMapInst=new PolygonOptions();
            ArrayList<LatLng> latlnglist = new ArrayList<>();
            if (this.polyline != null) {
                this.polyline.remove();
                this.map.clear();
            }
            // Only the count of this parsed list is used, as the loop bound; a null
            // multiCoordinates gives a null list, and the size call throws.
            List<getKidFenceResponse.FenceData.MultiCoordinates> latLngArray = new Gson().fromJson(this.fenceData.multiCoordinates, new TypeToken<List<getKidFenceResponse.FenceData.MultiCoordinates>>() {
            }.getType());


            for (int i = 0; i < latLngArray.size(); i++) {
                LatLng latLng = new LatLng(Double.parseDouble(this.fenceData.coordinateList.get(i).getLatitude()), Double.parseDouble(this.fenceData.coordinateList.get(i).getLongitude()));
                double[] pts = new double[2];
                pts[0] = latLng.latitude;
                pts[1] = latLng.longitude;
                circleCoordinates.add(pts);
                circleLatLngList.add(latLng);
            }
            // Each stored point becomes a polygon vertex and gets a 40×40 polycircleimg marker
            // with an empty title; the markers are removed by the next redraw's map.clear.
            if (circleCoordinates != null && !circleCoordinates.isEmpty()) {

                for (int i = 0; i < circleCoordinates.size(); i++) {
                    LatLng points = new LatLng(circleCoordinates.get(i)[0], circleCoordinates.get(i)[1]);

                    mGoogleMapInst.add(points);
                    latlnglist.add(new LatLng(circleCoordinates.get(i)[0], circleCoordinates.get(i)[1]));
                    Bitmap smallmarker = Bitmap.createScaledBitmap(((BitmapDrawable) this.getResources().getDrawable(R.drawable.polycircleimg)).getBitmap(), 40, 40, false);
                    MarkerOptions markerOptions=new MarkerOptions();
                    markerOptions.position(latlnglist.get(i));
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallmarker));
                    markerOptions.title("");
                    this.map.addMarker(markerOptions);

                }
            }

            if (!mGoogleMapInst.getPoints().isEmpty()) {
                polyline = this.map.addPolygon(mGoogleMapInst);
                polyline.setGeodesic(true);
                polyline.setStrokeColor(this.getResources().getColor(R.color.app_textcolorgreen));
                polyline.setFillColor(Color.parseColor("#BCA6EE"));
                polyline.setClickable(true);
            }



            // latlnglist.get(0) throws IndexOutOfBoundsException when there are no coordinates;
            // otherwise the camera animates to the first vertex at zoom 17.
            LatLng location = latlnglist.get(0);

            CameraPosition zrb=new CameraPosition(location, 17.0F, 0.0F, 0.0F);
            this.map.animateCamera(CameraUpdateFactory.newCameraPosition(zrb));

            // Builds the same colon-separated "lat,lng" string as the radius branch, from the
            // polygon's points.
            StringBuilder res = new StringBuilder();
           List<LatLng> kl = polyline.getPoints();
            for (int i = 0; i < kl.size(); i++) {
                res.append(kl.get(i).latitude + "," + kl.get(i).longitude);
                res.append(":");
            }

            // fenceJsonArray is replaced by a fresh array holding numeric latitude and longitude
            // properties for each polygon point; if an exception occurs, it is printed and the
            // array keeps whatever was added before it.
            try {
                if (fenceJsonArray != null) {
                    fenceJsonArray = null;
                }
                fenceJsonArray = new JsonArray();
                for (int i = 0; i < polyline.getPoints().size(); i++) {
                    JsonObject params = new JsonObject();
                    params.addProperty("latitude", polyline.getPoints().get(i).latitude);
                    params.addProperty("longitude", polyline.getPoints().get(i).longitude);
                    fenceJsonArray.add(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the vertex string is stored in this branch; unlike the radius branch, no centre
            // point is set on fence.
            fence.setFenceLatlng(res.toString());
        }
    }

}
