package com.evmero.kidsecure.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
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

/**
 * Read-only map view of one stored fence: a circle with a radius in feet, or a polygon from its
 * coordinate list.
 */
public class GeoFenseViewDetailsAct extends AppCompatActivity implements View.OnClickListener,l5.c_2 {

    public ConstraintLayout fenceDetailsLayout,circleFenceLayout, polygonFenceLayout;
    public AppCompatImageView menuFenceButton;
    /**
     * Tracks whether the details panel is open, so the menu button can swap its icon.
     */
    public boolean detailsVisible=true;
    public Intent intent;
    public ArrayList<LatLng> circleLatLngList = new ArrayList<>();
    public TextView geofenceNameView,radiusView,radiusTextView;
    public ImageView backButton;
    public FenceRecord fenceData;
    public PreferenceStore prefs;
    public FenceData fence = new FenceData();
    public l5.a_2 map;
    public n5.d polyline;
    public ArrayList<double[]> circleCoordinates = new ArrayList<>();
    public u8.k_2 fenceJsonArray = new u8.k_2();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geofensedetailslayout);

        intent=getIntent();

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment)).i(this);

        prefs = PreferenceStore.getInstance(this);
        menuFenceButton=findViewById(R.id.menufence);
        geofenceNameView=findViewById(R.id.geofenceName);
        radiusView=findViewById(R.id.geofenceradius);
        circleFenceLayout=findViewById(R.id.constcirclefense);
        polygonFenceLayout=findViewById(R.id.constploygonfence);
        radiusTextView=findViewById(R.id.geofenceradiustxt);
        backButton=findViewById(R.id.button_back);
        fenceDetailsLayout = findViewById(R.id.constfenceDetails);

        if (intent!=null){
            // Expects a FenceRecord under "fenceData"; a missing extra leaves fenceData null and
            // the name lookup throws.
            fenceData=(FenceRecord)intent.getSerializableExtra("fenceData");
            geofenceNameView.setText(fenceData.name);
            // A non-empty radius means a circle fence; an empty one shows the polygon layout and
            // hides the radius views.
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

    }
    /**
     * Map-ready callback: applies two map settings, draws the fence, then checks location
     * permission. Any exception is swallowed, so a drawing failure leaves the map blank.
     */
    @Override
    public final void x(l5.a_2 googleMap) {
        try {
            this.map = googleMap;
            e5.h_2 settings=map.d();
            settings.getClass();
            try {
                ((m5.e_2) settings.m).B();
            } catch (RemoteException e) {
                throw new n5.f_2(e);
            }
            l5.a_2 map1=this.map;
            map1.getClass();

            try {
                map1.a.E();
            } catch (RemoteException e) {
                throw new n5.f_2(e);
            }
            drawFence(fenceData);
            // Only the permission state is read here; nothing is requested or acted on.
            int fineLocationPerm = c0.a_2.a(GeoFenseViewDetailsAct.this, Manifest.permission.ACCESS_FINE_LOCATION);

            if (fineLocationPerm != PackageManager.PERMISSION_GRANTED) {
                c0.a_2.a(GeoFenseViewDetailsAct.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }catch (Exception e){

        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Clears "parentscreenmode" on the way out.
        prefs.putBoolean("parentscreenmode",false);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menufence:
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
            default:
                break;
        }
    }

    /**
     * Draws the fence. With a radius it adds a circle per coordinate and also builds a polyline
     * through the points. Without one it drops a marker on each point and joins them with a
     * polyline. Both paths save the point string to fence.
     */
    public final void drawFence(FenceRecord fenceData) {
        String fenceCircleRadius=fenceData.radius;
        if (fenceCircleRadius!=null&&!fenceCircleRadius.isEmpty()){
            n5.e_2 p=new n5.e_2();
            p.p=this.getResources().getColor(R.color.app_textcolorgreen);
            p.o=0.5F;
            p.q=Color.parseColor("#BCA6EE");
            ArrayList<LatLng> latlnglist = new ArrayList<>();
            if (this.polyline != null) {
                this.polyline.b();
                this.map.c();
            }

            u8.i_2 gson = new u8.i_2();
            Type type = new TypeToken<List< getKidFenceResponse.FenceData.MultiCoordinates>>() {
            }.getType();
            List<getKidFenceResponse.FenceData.MultiCoordinates> array = gson.c(fenceData.coordinatesJson, type);

            double lngE = Double.NaN;
            double lngW = Double.NaN;
            double latmax = Double.NEGATIVE_INFINITY;
            double latmin = Double.POSITIVE_INFINITY;

            boolean iscircle = false;

            for (int i = array.size() - 1; i >= 0; i--) {
                // Integer.parseInt throws on a non-numeric or decimal radius such as "12.5".
                if ((!fenceData.radius.equalsIgnoreCase("")&& Integer.parseInt(fenceData.radius) > 0)) {
                    // Iterates by index over the parsed JSON list but reads fenceData.coordinates,
                    // so both lists must have at least the same length.
                    LatLng center = new LatLng(Double.parseDouble(fenceData.coordinates.get(i).getLatitude()), Double.parseDouble(fenceData.coordinates.get(i).getLongitude()));
                    double valueInFeet =Integer.parseInt(fenceData.radius);
                    // feet to metres
                    double meter = valueInFeet * 0.3048;


                    if (this.map != null) {
                        // Clears the map before each circle, so only the last-drawn circle (index
                        // 0) stays.
                        this.map.c();
                    }
                    l5.a_2 map = this.map;

                    n5.a_2 circleOptions = new n5.a_2();
                    circleOptions.m = center;
                    circleOptions.n = meter;
                    circleOptions.p = this.getResources().getColor(R.color.colorLight);
                    circleOptions.q = Color.parseColor("#BCA6EE");
                    circleOptions.o = 3;
                    circleOptions.m = center;


                    map.getClass();

                    f5.m_2 circle;
                    try {
                        circle = map.a.w(circleOptions);
                        l4.p_2.j(circle);
                    } catch (RemoteException e) {
                        throw new n5.f_2(e);
                    }

                    f5.m_2 mapCircle = circle;

                    iscircle=true;


                    if (valueInFeet > 0) {
                        Bitmap smallmarker = Bitmap.createScaledBitmap(((BitmapDrawable) this.getResources().getDrawable(R.drawable.markernew)).getBitmap(), 48, 48, false);

                        n5.b_2 markerOptions = new n5.b_2();
                        markerOptions.t(center);
                        markerOptions.p=i7.a_2.n(smallmarker);
                        markerOptions.n="";


                        double radius;
                        try {
                            radius = mapCircle.zzd();
                        } catch (RemoteException e) {
                            throw new n5.f_2(e);
                        }

                        // zoom level that fits the circle's radius
                        double scale = radius / 500;
                        // Each zoom level halves the scale, with 500 m matching zoom 16. For
                        // example, 1000 m gives 16 - log2(2) = 15, and 250 m gives 17.
                        int zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));

                        CameraPosition cameraPosition = new CameraPosition(center, zoomLevel, 0.0F, 0.0F);
                        this.map.e(i7.a_2.v(cameraPosition));


                        l5.a_2 map1=this.map;


                        map1.getClass();
                        m5.d p1;
                        try {
                            // Reads the visible region after the zoom, then recentres the camera
                            // on that region's centre.
                            p1 = map1.a.V();
                        } catch (RemoteException e) {
                            throw new n5.f_2(e);
                        }
                        n5.g_2 izz;
                        try {
                            izz = p1.q0();
                        } catch (RemoteException e) {
                            throw new n5.f_2(e);
                        }

                        n5.g_2 visibleRegion = izz;
                        LatLngBounds latLngBounds=visibleRegion.q;

                        l5.a_2 map12=this.map;
                        LatLng p2=latLngBounds.getCenter();
                        v4.b_2 zoom;
                        try {
                            m5.a_2 cameraUpdateFactory = i7.a_2.B;
                            l4.p_2.k(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
                            zoom = cameraUpdateFactory.Y(p2);
                            l4.p_2.j(zoom);
                        } catch (RemoteException e) {
                            throw new n5.f_2(e);
                        }

                        v4.b_2 update = zoom;
                        map12.getClass();

                        try {
                            map12.a.L(update);
                        } catch (RemoteException e) {
                            throw new n5.f_2(e);
                        }
                    }
                }
                LatLng latLng = new LatLng(Double.parseDouble(fenceData.coordinates.get(i).getLatitude()), Double.parseDouble(fenceData.coordinates.get(i).getLongitude()));

                latmin = Math.min(latmin, latLng.latitude);
                latmax = Math.max(latmax, latLng.latitude);
                double lng = latLng.longitude;
                // extend the longitude range, taking wrap-around at 180 degrees into account
                if (!Double.isNaN(lngE)) {
                    if (lngE <= lngW) {
                        if (!(lngE <= lng) || !(lng <= lngW)) {
                            if ((lngE - lng + 360.0) % 360.0 < (lng - lngW + 360.0) % 360.0) {
                                lngE = lng;
                            } else {
                                lngW = lng;
                            }
                        }
                    } else if (!(lngE <= lng) && !(lng <= lngW)) {
                        if ((lngE - lng + 360.0) % 360.0 < (lng - lngW + 360.0) % 360.0) {
                            lngE = lng;
                        } else {
                            lngW = lng;
                        }
                    }
                } else {
                    // The first point seeds both edges.
                    lngE = lngW = lng;
                }

                //-------Drawing Polygon---------//
                LatLng latLng1 = new LatLng(Double.parseDouble(fenceData.coordinates.get(i).getLatitude()), Double.parseDouble(fenceData.coordinates.get(i).getLongitude()));


                p.m.add(latLng1);
                latlnglist.add(new LatLng(Double.parseDouble(fenceData.coordinates.get(i).getLatitude()), Double.parseDouble(fenceData.coordinates.get(i).getLongitude())));
                Bitmap smallmarker = Bitmap.createScaledBitmap(((BitmapDrawable) this.getResources().getDrawable(R.drawable.polyrounded)).getBitmap(), 48, 48, false);

            }

            // Throws if the coordinate list was empty.
            l4.p_2.l(!Double.isNaN(lngE), "no included points");
             // Longitudes are passed as west=lngE and east=lngW; the bounds object is never used
             // afterwards.
             LatLngBounds latLngBounds=new LatLngBounds(new LatLng(latmin, lngE), new LatLng(latmax, lngW));

            if (!p.m.isEmpty()) {
                polyline =this.map.b(p);
                try {
                    polyline.a.zzv();
                } catch (RemoteException e) {
                    throw new n5.f_2(e);
                }
                try {
                    polyline.a.F0(this.getResources().getColor(R.color.app_textcolorgreen));
                } catch (RemoteException e) {
                    throw new n5.f_2(e);
                }
                try {
                    polyline.a.r(Color.parseColor("#BCA6EE"));
                } catch (RemoteException e) {
                    throw new n5.f_2(e);
                }
                try {
                    polyline.a.n();
                } catch (RemoteException e) {
                    throw new n5.f_2(e);
                }
            }

            LatLng centerpoint = AppUtils.getPolygonCenter(latlnglist);
            fence.setCenterPoint(String.valueOf(centerpoint));

            StringBuilder polyLatLng=new StringBuilder();
            // polyline is null when no points were added, and this line then throws.
            List<LatLng> kl = polyline.a();
            for (int i = 0; i < kl.size(); i++) {
                polyLatLng.append(kl.get(i).latitude + "," + kl.get(i).longitude);
                polyLatLng.append(":");
            }
            fence.setFenceLatlng(polyLatLng.toString());

            // Polygon-only fences centre at zoom 17 on the first point; circles were already
            // framed by the zoom above.
            if (!iscircle){
                LatLng location = (LatLng)latlnglist.get(0);
                l4.p_2.k(location, "location must not be null.");
                CameraPosition kc=new CameraPosition(location, 17.0F, 0.0F, 0.0F);
                this.map.e(i7.a_2.v(kc));
            }
        }else {


            n5.e_2 mGoogleMapInst=new n5.e_2();
            ArrayList<LatLng> latlnglist = new ArrayList<>();
            if (this.polyline != null) {
                this.polyline.b();
                this.map.c();
            }
            List<getKidFenceResponse.FenceData.MultiCoordinates> latLngArray = new u8.i_2().c(this.fenceData.coordinatesJson, new TypeToken<List<getKidFenceResponse.FenceData.MultiCoordinates>>() {
            }.getType());


            for (int i = 0; i < latLngArray.size(); i++) {
                LatLng latLng = new LatLng(Double.parseDouble(this.fenceData.coordinates.get(i).getLatitude()), Double.parseDouble(this.fenceData.coordinates.get(i).getLongitude()));
                double[] pts = new double[2];
                pts[0] = latLng.latitude;
                pts[1] = latLng.longitude;
                // circleCoordinates is a field and is never cleared, so a second call adds
                // duplicates.
                circleCoordinates.add(pts);
                circleLatLngList.add(latLng);
            }
            if (circleCoordinates != null && !circleCoordinates.isEmpty()) {

                for (int i = 0; i < circleCoordinates.size(); i++) {
                    LatLng points = new LatLng(circleCoordinates.get(i)[0], circleCoordinates.get(i)[1]);

                    mGoogleMapInst.m.add(points);
                    latlnglist.add(new LatLng(circleCoordinates.get(i)[0], circleCoordinates.get(i)[1]));
                    Bitmap smallmarker = Bitmap.createScaledBitmap(((BitmapDrawable) this.getResources().getDrawable(R.drawable.polycircleimg)).getBitmap(), 40, 40, false);
                    n5.b_2 markerOptions=new n5.b_2();
                    markerOptions.t(latlnglist.get(i));
                    markerOptions.p=i7.a_2.n(smallmarker);
                    markerOptions.n="";
                    this.map.a(markerOptions);

                }
            }

            if (!mGoogleMapInst.m.isEmpty()) {
                polyline = this.map.b(mGoogleMapInst);
                try {
                    polyline.a.zzv();
                } catch (RemoteException e) {
                    throw new n5.f_2(e);
                }
                try {
                    polyline.a.F0(this.getResources().getColor(R.color.app_textcolorgreen));
                } catch (RemoteException e) {
                    throw new n5.f_2(e);
                }
                try {
                    polyline.a.r(Color.parseColor("#BCA6EE"));
                } catch (RemoteException e) {
                    throw new n5.f_2(e);
                }
                try {
                    polyline.a.n();
                } catch (RemoteException e) {
                    throw new n5.f_2(e);
                }
            }



            // An empty coordinate list throws here.
            LatLng location = (LatLng) latlnglist.get(0);
            l4.p_2.k(location, "location must not be null.");

            CameraPosition zrb=new CameraPosition(location, 17.0F, 0.0F, 0.0F);
            this.map.e(i7.a_2.v(zrb));

            StringBuilder res = new StringBuilder();
           List<LatLng> kl = polyline.a();
            for (int i = 0; i < kl.size(); i++) {
                res.append(kl.get(i).latitude + "," + kl.get(i).longitude);
                res.append(":");
            }

            // Rebuilds the JSON array of {latitude, longitude} pairs from the polyline points; any
            // error is only printed.
            try {
                if (fenceJsonArray != null) {
                    fenceJsonArray = null;
                }
                fenceJsonArray = new u8.k_2();
                for (int i = 0; i < polyline.a().size(); i++) {
                    u8.p_2 params = new u8.p_2();
                    params.f("latitude", polyline.a().get(i).latitude);
                    params.f("longitude", polyline.a().get(i).longitude);
                    fenceJsonArray.e(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            fence.setFenceLatlng(res.toString());
        }
    }

}
