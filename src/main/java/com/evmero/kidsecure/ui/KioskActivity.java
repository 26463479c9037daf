/*
 * Runs the kiosk-mode home screen: a four-column grid of the allowed apps plus an entry for this
 * app itself, filtered by a typed or spoken search query, over a background picture the user picks
 * and crops. onCreate calls dbHelper.getAllowedBlockedApps and PreferenceStore.getAllowedApps,
 * copies AppCacheHolder.INSTANCE.allowedApps into appList, appends this app, sorts and builds an
 * AppListAdapter; the "updateappsview" broadcast repeats the same rebuild. onCreate also starts
 * BackgroundService as a foreground service when it is not already running. onActivityResult
 * routes four request codes: the exit PIN result, voice search, the gallery pick that leads to
 * cropping, and the crop result that becomes the background. The receiver registered in onCreate
 * is unregistered in onDestroy.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.service.BackgroundService;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.adapters.AppListAdapter;
import app.util.AppCacheHolder;
import app.util.PreferenceStore;
import com.evmero.kidsecure.listeners.KioskListener;
import com.evmero.kidsecure.listeners.AppActionListener;
import app.analytics.AnalyticsLogger;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class KioskActivity extends AppCompatActivity implements KioskListener, AppActionListener, View.OnClickListener {
    public RecyclerView appsRecycler;
    /**
     * Rebuilt in place by both onCreate and the broadcast receiver; it always ends with the entry
     * for this app and is then sorted.
     */
    public ArrayList<AllowedBlockedAppsModelDB> appList = new ArrayList<>();
    public PreferenceStore prefs;
    public ImageView logoutButton,settingsButton;
    public SearchView searchView;
    public AppListAdapter appsAdapter;
    public TextView noAppsText;
    /**
     * Both fields are set to this activity in onCreate and passed as the last two arguments of
     * every AppListAdapter built here.
     */
    public KioskActivity adapterHostOne;
    public KioskActivity adapterHostTwo;
    /**
     * Used by the broadcast receiver; onCreate shadows it with a local variable of the same value.
     */
    public PackageManager packageManager;

    public DatabaseHelper dbHelper;
    public ShapeableImageView micImageView;
    private final Set<String> showingPopUpPackageNameSet = new HashSet<>();

    /**
     * Holds the last cropped and rotated picture; it stays null until a crop succeeds.
     */
    public Bitmap backgroundBitmap = null;

    /*Used to set the compression quality. Must match an int value between 0 and 100. 0 corresponds to compressing with low quality, and 100 corresponds to compressing with maximum quality.*/
    public int compressionQuality = 80;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiosk);
        appsRecycler = findViewById(R.id.apps);
        logoutButton = findViewById(R.id.logout);
        settingsButton = findViewById(R.id.settings);
        adapterHostOne=this;
        adapterHostTwo=this;
        searchView = findViewById(R.id.searchView);

        packageManager = getPackageManager();

        micImageView = findViewById(R.id.speechToTextMicImageView);

         prefs = PreferenceStore.init(this);

        dbHelper = new DatabaseHelper(this);
        // Four columns per row; the grid is given a fixed size and no nested scrolling.
        appsRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        appsRecycler.setNestedScrollingEnabled(false);


        noAppsText = findViewById(R.id.tvnoallowed);

        ConstraintLayout constbg = findViewById(R.id.constkioskbg);
        // The background picture chosen through the gallery and crop (stored as "kioskbgimg").
        try {
            // The saved image is decoded as it is, without the EXIF rotation applied after
            // cropping; any exception, such as an unreadable URI, is printed and the layout keeps
            // its own background.
            if (!PreferenceStore.getString("kioskbgimg").isEmpty()) {
                constbg.setBackground(new android.graphics.drawable.BitmapDrawable(getResources(),
                        MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(PreferenceStore.getString("kioskbgimg")))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        appsRecycler.setHasFixedSize(true);

        PackageManager packageManager = getPackageManager();

        // The two loads run before the copy so the cache holds the current allowed list; the entry
        // for this app is added even when no app is allowed, so the grid is never empty.
        dbHelper.getAllowedBlockedApps(prefs,packageManager);
        PreferenceStore.getAllowedApps();
        appList.addAll(AppCacheHolder.INSTANCE.allowedApps);

        AllowedBlockedAppsModelDB ourapp = new AllowedBlockedAppsModelDB();
        ourapp.setPackagename(getPackageName());
        ourapp.setAppname("KidSecure");
        appList.add(ourapp);
        // Sorting uses the natural ordering of AllowedBlockedAppsModelDB, so where the entry for
        // this app ends up depends on that compareTo.
        Collections.sort(appList);
        appsAdapter = new AppListAdapter(this, appList, adapterHostOne, adapterHostTwo);

        appsRecycler.setAdapter(appsAdapter);


        IntentFilter filterupdatenotification = new IntentFilter();
        filterupdatenotification.addAction("updateappsview");
        // Exported, so an "updateappsview" broadcast from outside this app also triggers a
        // rebuild; the matching unregisterReceiver is in onDestroy.
        registerReceiver(appsUpdateReceiver, filterupdatenotification, RECEIVER_EXPORTED);


        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKioskExitDialog();
                AnalyticsLogger.logEvent(KioskActivity.this,getResources().getString(R.string.kiosk_screen),getResources().getString(R.string.kiosk_exit_icon_clicked));
            }
        });


        // Filtering happens on every keystroke through the adapter's filter; returning false
        // leaves the SearchView's own handling in place, and pressing done adds nothing more.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                appsAdapter.filter.filter(query);
                return false;
            }
        });

        // The service is started only when isMyServiceRunning finds no instance, with action
        // "Start"; because startForegroundService is used, the service must move itself to the
        // foreground soon after it starts.
        boolean servicestatus = isMyServiceRunning(BackgroundService.class);
        if (!servicestatus) {
            Intent svc = new Intent(PreferenceStore.appContext, BackgroundService.class);
            svc.setAction("Start");
            ContextCompat.startForegroundService(PreferenceStore.appContext, svc);
        }


        // Asks for RECORD_AUDIO with request code 1, adding a toast when Android suggests a
        // rationale; onRequestPermissionsResult starts voice search on a grant and shows a toast
        // on a denial.
        micImageView.setOnClickListener( v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED){

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(this, "Please grant permissions to record audio", Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                }else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},1);
                }

            }else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)== PackageManager.PERMISSION_GRANTED)
                {
                    launchVoiceSearch();
                }
            }
        });

        settingsButton.setOnClickListener(this);

    }

    /**
     * Returns whether a service of the given class is currently running.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Compares fully qualified class names against every running service reported, with no
        // limit on the count; on recent Android versions this list holds only the caller's own
        // services, which covers BackgroundService here.
        ActivityManager manager = (ActivityManager) PreferenceStore.appContext.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses request code 333, so onActivityResult puts the best match into the search box and
     * submits it.
     */
    public final void launchVoiceSearch() {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "speech_prompt");
        try {
            startActivityForResult(intent, 333);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(this,
                    "speech_not_supported",
                    Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Exactly one of the two views is visible afterwards: the grid when true, the no-apps message
     * when false.
     */
    public final void setAppsVisible(boolean visible) {
        if (visible) {
            noAppsText.setVisibility(View.GONE);
            appsRecycler.setVisibility(View.VISIBLE);
        } else {
            noAppsText.setVisibility(View.VISIBLE);
            appsRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The picked image comes back under request code 1202, which hands it to the cropper.
            case R.id.settings:
                // Kiosk background picture: pick from the gallery (1202), then crop.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, 1202);
                break;
        }

    }

    /**
     * Yes is handled by OptionClickListener with option 2 and No just dismisses; if building the
     * dialog throws, the error is printed and no dialog appears.
     */
    protected void showKioskExitDialog() {

        try {
            //create a new dialog
            final Dialog kioskDialog = new Dialog(KioskActivity.this);

            //removes the title bar of the dialog
            kioskDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            //sets the background drawable of the dialog
            kioskDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            kioskDialog.setContentView(R.layout.kiosk_dialog);

            //close the dialog when touched outside
            kioskDialog.setCanceledOnTouchOutside(true);

            ((TextView) kioskDialog.findViewById(R.id.appNameTextview)).setText(getResources().getString(R.string.tv_kiosk_mode_descexit));
            TextView tvkioskdesc = kioskDialog.findViewById(R.id.kioskdesc);
            tvkioskdesc.setVisibility(View.VISIBLE);
            String text = getResources().getString(R.string.tv_kiosk_descexit);
            tvkioskdesc.setText(text);

            Button dialogButtonNo = kioskDialog.findViewById(R.id.noButton);
            Button dialogButtonYes = kioskDialog.findViewById(R.id.yesButton);

            //sets the listener when no is clicked on dialog box
            dialogButtonNo.setOnClickListener(new DismissDialogClickListener(kioskDialog));
            //sets the listener when yes is clicked on dialog box
            dialogButtonYes.setOnClickListener(new OptionClickListener(this, kioskDialog, 2));

            kioskDialog.setCancelable(true);

            kioskDialog.setCanceledOnTouchOutside(true);

            //finally displays the dialog box
            kioskDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Left empty so the back key cannot leave the kiosk screen; leaving goes through the exit
     * dialog instead.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(appsUpdateReceiver);
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 1009) {
                // Only a pinStatus of "true", in any letter case, leaves kiosk mode; any other
                // value keeps the kiosk screen.
                if (data!=null && data.getStringExtra("pinStatus").equalsIgnoreCase("true")) {
                    PreferenceStore.putBoolean("kisokmodeenabled", false);

                    // Clears this app's preferred-activity choices, such as being the default home
                    // app, and then opens the home settings screen so another launcher can be
                    // picked.
                    getPackageManager().clearPackagePreferredActivities(getPackageName());

                    finish();
                    finishAndRemoveTask();
                    Intent intent = new Intent(android.provider.Settings.ACTION_HOME_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            } else if (requestCode == 333) {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Passing true submits the query; the text change also runs onQueryTextChange,
                    // which filters the grid.
                    searchView.setQuery(result.get(0), true);

                }
            } else if (requestCode==1202){
                if (resultCode== RESULT_OK){
                    Uri uri = data.getData();
                    Uri imageSourceUri = uri;
                    File cacheDirectory = getCacheDir();
                    Cursor returnCursor =
                            getContentResolver().query(uri, null, null, null, null);
                  /*
                   * Get the column indexes of the data in the Cursor,
                   * move to the first row in the Cursor, get the data,
                   * and display it.
                   */
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    boolean hasName = returnCursor.moveToFirst() && nameIndex >= 0;
                    // getName keeps only the last path segment, so the copy is always written
                    // directly in the cache directory. Without a display name a
                    // "<current millis>.jpg" name is used.
                    String imageName = hasName ? new File(returnCursor.getString(nameIndex)).getName() : System.currentTimeMillis() + ".jpg";
                    returnCursor.close();
                    // The crop output is a file in the cache directory named after the source
                    // image, e.g. "beach.jpg" becomes cacheDir/beach.jpg, replacing any earlier
                    // file with that name.
                    Uri imageDestinationUri = Uri.fromFile(new File(cacheDirectory, imageName));
                    // crop options: compression quality and black toolbar, status bar and active widget colours
                    Bundle b = new Bundle();
                    b.putInt("com.yalantis.ucrop.CompressionQuality", compressionQuality);
                    b.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.black));
                    b.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.black));
                    b.putInt("com.yalantis.ucrop.UcropColorWidgetActive", ContextCompat.getColor(this, R.color.black));
                    Intent starter = new Intent();

                    Bundle bundle = new Bundle();
                    bundle.putParcelable(UCrop.EXTRA_INPUT_URI, imageSourceUri);
                    bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, imageDestinationUri);
                    bundle.putAll(b);

                    starter.setClass(this, UCropActivity.class);
                    starter.putExtras(bundle);
                    // The cropped result returns under UCrop.REQUEST_CROP and is handled in the
                    // next branch.
                    startActivityForResult(starter, UCrop.REQUEST_CROP);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                if (resultCode== RESULT_OK && data!=null){
                    Uri imageUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);


                    try {
                        // Decodes the cropped file first; if reading the EXIF data below fails,
                        // this unrotated bitmap is kept.
                        backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        try {
                            File file = new File(imageUri.getPath());
                            ExifInterface oReader = new ExifInterface(file.getAbsolutePath());
                            int orientation = oReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            Matrix matrix = new Matrix();
                            // EXIF orientation values 6, 3 and 8 map to rotations of 90, 180 and
                            // 270 degrees; any other value leaves the matrix as identity, so
                            // createBitmap returns the image unturned.
                            if (orientation == 6) {
                                matrix.postRotate(90);
                            }
                            else if (orientation == 3) {
                                matrix.postRotate(180);
                            }
                            else if (orientation == 8) {
                                matrix.postRotate(270);
                            }
                            backgroundBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), matrix, true); // rotating bitmap
                        }
                        catch (Exception ignored) {
                        }
                        String contentUri = imageUri.toString();
                        // Saves the cache-file URI that onCreate decodes on the next launch, then
                        // shows the rotated bitmap at once.
                        PreferenceStore.putString("kioskbgimg", contentUri);
                        findViewById(R.id.constkioskbg).setBackground(new android.graphics.drawable.BitmapDrawable(getResources(), backgroundBitmap));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

    }

    public BroadcastReceiver appsUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("ypp","kiosk broadcastReceivertimebased called");
            // Repeats the load from onCreate; appList is cleared first so the entries are not
            // added twice.
            dbHelper.getAllowedBlockedApps(prefs,packageManager);

            try {
                if (appList != null)
                    appList.clear();
                PreferenceStore.getAllowedApps();
                List<AllowedBlockedAppsModelDB> list = AppCacheHolder.INSTANCE.allowedApps;
                if (list != null) appList.addAll(list);

                AllowedBlockedAppsModelDB ourapp = new AllowedBlockedAppsModelDB();
                ourapp.setPackagename(getPackageName());
                ourapp.setAppname("KidSecure");
                appList.add(ourapp);
                Collections.sort(appList);
                // A new adapter is built on each broadcast, so a query already typed in the search
                // box is not applied to the new list until the text changes.
                appsAdapter = new AppListAdapter(KioskActivity.this, appList, adapterHostOne, adapterHostTwo);
                appsRecycler.setAdapter(appsAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                              String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, from the mic button, is handled; a denial or an empty result array
        // shows the denial toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchVoiceSearch();
                }else {
                    Toast.makeText(this, "Permissions Denied to record audio", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
