/*
 * Shows a confirmation screen for a completed subscription payment, filled from a serialized
 * response passed in the launching intent. It also writes the subscription id and plan name to
 * preferences. The download-invoice tap hides some buttons and renders the receipt layout into an
 * image file under the public Pictures folder. After a fixed delay it restores the buttons and
 * posts a notification whose tap opens that image through a FileProvider URI. The back, profile
 * and destroy paths each clear the "parentscreenmode" preference flag.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.analytics.AnalyticsLogger;
import app.util.AppUtils;
import app.util.PreferenceStore;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.SavePaymentResponse_Model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PaymentSuccessActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound to the same view id as backImage, so hiding backImage during a download also hides
     * this back button.
     */
    public ImageView backButton;
    public Button historyButton;
    public Button downloadInvoiceButton;
    public TextView planNameText;
    public TextView dateText;
    public Button profileButton;
    /**
     * Stays null when the intent has no "saveresponse" extra; onCreate then leaves every payment
     * field at its layout default.
     */
    public SavePaymentResponse_Model paymentResponse;
    public PreferenceStore prefs;
    public ConstraintLayout blueLayout;
    public TextView invoiceNumberText;
    public ImageView backImage;
    /**
     * Set by the download tap and read later by the delayed runnable, which passes it to
     * showDownloadNotification. If the save throws, it keeps its previous value, which is null on
     * the first attempt.
     */
    public File invoiceFile;
    /**
     * Fetched lazily on the first notification and reused after that.
     */
    public NotificationManager notificationManager;
    /**
     * The same intent getIntent() returns, kept so onBackPressed can read its "from" extra.
     */
    public Intent launchIntent;

    public TextView amountText;

    public TextView descriptionText;
    public TextView userNameText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentsuccess);
        backButton = findViewById(R.id.button_back);
        historyButton = findViewById(R.id.payment_history);
        downloadInvoiceButton = findViewById(R.id.payment_downloadinvoice);
        planNameText = findViewById(R.id.tv_planName);
        dateText = findViewById(R.id.tvDateandTime);
        profileButton = findViewById(R.id.btnprofile);
        // The cast succeeds only if the caller put a SavePaymentResponse_Model under this key;
        // getSerializableExtra returns null when the key is absent.
        paymentResponse = (SavePaymentResponse_Model) getIntent().getSerializableExtra("saveresponse");
        prefs = PreferenceStore.getInstance(this);
        blueLayout = findViewById(R.id.blueLyt);
        backImage = findViewById(R.id.button_back);
        amountText = findViewById(R.id.tv_amount);
        descriptionText = findViewById(R.id.payment_desc);
        invoiceNumberText = findViewById(R.id.subInvoiceNumber);
        userNameText = findViewById(R.id.userName);
        launchIntent = getIntent();
        AppUtils.setupActivity(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PaymentSuccessActivity.this, PaymentHistoryActivity.class));
                AnalyticsLogger.logEvent(PaymentSuccessActivity.this, getResources().getString(R.string.payment_success_screen), getResources().getString(R.string.payment_history_btn_clicked));

            }
        });
        downloadInvoiceButton.setOnClickListener(this);

        if (paymentResponse != null) {

            // All values come from getData().getGooglePaymentHistory(), so a response with a null
            // data or history object throws here, although the response itself was null-checked.
            amountText.setText("$" + paymentResponse.getData().getGooglePaymentHistory().getPlanAmount());
            invoiceNumberText.setText(paymentResponse.getData().getGooglePaymentHistory().getOrderId());
            prefs.putString("transid", paymentResponse.getData().getGooglePaymentHistory().getSubscriptionId());
            prefs.putString("PAYMENTNAME", paymentResponse.getData().getGooglePaymentHistory().getPlanName());
            descriptionText.setText("Your payment for KidSecure " + paymentResponse.getData().getGooglePaymentHistory().getPlanName() + " has been done successfully.");
            planNameText.setText(paymentResponse.getData().getGooglePaymentHistory().getPlanName());
            // The purchase date must be a numeric string in epoch milliseconds, because it goes to
            // new Date(long). Any other text makes Long.parseLong throw NumberFormatException and
            // stops onCreate.
            long purchaseDate = Long.parseLong(paymentResponse.getData().getGooglePaymentHistory().getPlanPurchaseDate());
            // The formatter uses the device's default time zone and locale, so the same purchase
            // shows differently on devices in different zones.
            TimeZone tz = Calendar.getInstance().getTimeZone();
            DateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            formatter.setTimeZone(tz);
            dateText.setText(formatter.format(new Date(purchaseDate)));
            // The parent name is shown only when it is stored and non-empty; otherwise the device
            // manufacturer string stands in for a user name.
            if (prefs.getString("parentUserName") != null && !prefs.getString("parentUserName").equalsIgnoreCase("")) {
                userNameText.setText(prefs.getString("parentUserName"));
            } else {
                userNameText.setText(Build.MANUFACTURER);
            }

        }
        profileButton.setOnClickListener(this);
    }

    /**
     * Renders the given layout at its current size into a bitmap and writes it to
     * Pictures/KidSecure, named by the current millisecond time. It then asks the media scanner to
     * index the file and returns it. The file is returned even when writing fails, so callers may
     * get an empty file.
     */
    public final File saveLayoutAsImage(Context context, ConstraintLayout layout) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "KidSecure");
        // mkdirs only runs when the folder is missing, and its result is only logged, so a failed
        // creation shows up later as an IOException when the file is created.
        if (!dir.isDirectory()) {
            boolean wasSuccessful = dir.mkdirs();
            Log.e("ypp", "file creted " + wasSuccessful);
        }
        String pathofBmp = dir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(pathofBmp);
        try {
            imageFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
            Log.e("ypp", "There was an issue saving the image.");
        }
        Log.e("ypp", "creted file before  " + imageFile);

        // Bitmap.createBitmap throws IllegalArgumentException if the layout has not been measured
        // yet and its width or height is 0. The caller catches this, and then no file is produced.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = layout.getBackground();
        // Filling the canvas first with the background drawable, or with white when there is none,
        // means pixels the layout leaves transparent come out filled in the saved image.
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        layout.draw(canvas);
        try {
            if (imageFile.exists() == false) {
                boolean wasSuccessful = imageFile.createNewFile();
            }
            Log.e("ypp", "creted file after  " + imageFile);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // The image is encoded as PNG, which is lossless, whatever the file extension says.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            Log.e("ypp", "There was an issue saving the image.");
        }
        String imgLocation = imageFile.getAbsolutePath();
        try {
            // Scanning registers the new file with the media store so gallery apps can list it.
            // Any failure is only printed.
            MediaScannerConnection.scanFile(context, new String[]{imgLocation}, null, new MediaScanListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * Posts notification id 2 on channel "my_package_channel_1". Tapping it sends an ACTION_VIEW
     * intent for the saved image. Because the id is fixed, each new download replaces the previous
     * notification instead of adding one. The two version branches differ only in the
     * POST_NOTIFICATIONS request, the channel light settings and the PendingIntent flags.
     */
    public final void showDownloadNotification(File path) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder mBuilder;
        // Greater than S_V2 means API 33 (Tiramisu) and above, the levels where posting
        // notifications needs the POST_NOTIFICATIONS runtime permission.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // The permission request is made unless the rationale check returns true. The request
            // is asynchronous, so this first notification is built and posted without waiting for
            // the user's answer.
            if (!shouldShowRequestPermissionRationale("112") && Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                try {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 5);
                } catch (Exception ex7) {
                }
            }
            // The channel is created only once; later calls reuse it, so changes to its settings
            // here do not reach a channel that already exists.
            if (notificationManager.getNotificationChannel("my_package_channel_1") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("my_package_channel_1", "my_package_channel", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("my_package_first_channel");
                // to set the LED indication.
                notificationChannel.enableLights(true);
                // set the LED indication preference color.
                notificationChannel.setLightColor(Color.BLACK);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            mBuilder = new NotificationCompat.Builder(this, "my_package_channel_1");
            Intent intent = null;
            try {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                File imagePath = new File(String.valueOf(path));
                Uri imageUri = null;
                // The authority must match a FileProvider declared in the manifest with a path
                // covering Pictures/KidSecure, or getUriForFile throws. The empty catch then
                // leaves the intent with its action but no data.
                imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imagePath);
                intent.setDataAndType(imageUri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
            }
            // FLAG_IMMUTABLE is needed for PendingIntents on API 31 and above; the read-URI grant
            // travels with the wrapped intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    0, intent, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentTitle("Download Invoice Completed.");
            mBuilder.setSmallIcon(R.mipmap.ic_launcher_icon);
            // This second setContentTitle replaces the first, so the notification title is
            // "KidSecure" and the completion text appears in the body and the big-text style.
            mBuilder.setContentTitle("KidSecure");
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText("Download Invoice Completed."));
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            mBuilder.setContentText("Download Invoice Completed.");
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(pendingIntent);
            Notification notification = mBuilder.build();
            notificationManager.notify(2, notification);
        } else {
            if (notificationManager.getNotificationChannel("my_package_channel_1") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("my_package_channel_1", "my_package_channel", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("my_package_first_channel");
                notificationManager.createNotificationChannel(notificationChannel);
            }
            mBuilder = new NotificationCompat.Builder(this, "my_package_channel_1");
            Intent intent = null;
            try {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                File imagePath = new File(String.valueOf(path));
                Uri imageUri = null;
                imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imagePath);
                intent.setDataAndType(imageUri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
            }
            // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so the notification's open
            // action works a single time.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentTitle("Download Invoice Completed.");
            mBuilder.setSmallIcon(R.mipmap.ic_launcher_icon);
            mBuilder.setContentTitle("KidSecure");
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText("Download Invoice Completed."));
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            mBuilder.setContentText("Download Invoice Completed.");
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(pendingIntent);
            Notification notification = mBuilder.build();
            notificationManager.notify(2, notification);
        }


    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        try {
            // If the intent has no "from" extra, getStringExtra returns null and equalsIgnoreCase
            // throws. The catch still finishes the activity, so only the MainActivity launch is
            // skipped.
            if (launchIntent != null && launchIntent.getStringExtra("from").equalsIgnoreCase("addkid")) {
                // Coming from the add-kid flow, back goes to MainActivity instead of simply
                // returning to the previous screen.
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } catch (Exception e) {
            finish();
        }
        // This runs after the try/catch on every back press, whichever branch finished the
        // activity.
        prefs.putBoolean("parentscreenmode", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnprofile:
                prefs.putBoolean("parentscreenmode", false);
                startActivity(new Intent(this, Settingsnewscreen_Act.class));
                break;
            case R.id.payment_downloadinvoice:
                // INVISIBLE keeps each button's space, so the layout keeps its measured size while
                // it is captured. The buttons stay hidden until the delayed runnable restores
                // them.
                downloadInvoiceButton.setVisibility(View.INVISIBLE);
                backImage.setVisibility(View.INVISIBLE);
                historyButton.setVisibility(View.INVISIBLE);
                // On API 33 and above the capture starts with no storage permission check; below
                // that, WRITE_EXTERNAL_STORAGE must already be granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    Toast.makeText(getApplicationContext(), "Downloading Invoice.", Toast.LENGTH_SHORT).show();
                    try {
                        invoiceFile = saveLayoutAsImage(getApplicationContext(), blueLayout);
                    } catch (Exception exception) {

                    }
                    try {
                        // The Handler posts to the looper of the thread it is created on, here the
                        // main thread, so the runnable may touch views. After 3500 ms it restores
                        // the buttons and posts the notification for whatever invoiceFile holds
                        // then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                backImage.setVisibility(View.VISIBLE);
                                historyButton.setVisibility(View.VISIBLE);
                                downloadInvoiceButton.setVisibility(View.VISIBLE);
                                showDownloadNotification(invoiceFile);
                                Toast.makeText(getApplicationContext(), "Download Receipt completed.", 3000).show();

                            }
                        }, 3500);
                    } catch (Exception exception) {

                    }
                } else {
                    // Without the permission, the buttons are shown again at once and the request
                    // is made with code 0. No file is saved on this tap, so the user must tap
                    // download again once the permission is granted.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        backImage.setVisibility(View.VISIBLE);
                        historyButton.setVisibility(View.VISIBLE);
                        downloadInvoiceButton.setVisibility(View.VISIBLE);

                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    } else {
                        Toast.makeText(getApplicationContext(), "Downloading Invoice.", Toast.LENGTH_SHORT).show();
                        try {
                            invoiceFile = saveLayoutAsImage(getApplicationContext(), blueLayout);
                        } catch (Exception exception) {

                        }
                        try {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    backImage.setVisibility(View.VISIBLE);
                                    historyButton.setVisibility(View.VISIBLE);
                                    downloadInvoiceButton.setVisibility(View.VISIBLE);
                                    showDownloadNotification(invoiceFile);
                                    Toast.makeText(getApplicationContext(), "Download Receipt completed.", 3000).show();

                                }
                            }, 3500);
                        } catch (Exception exception) {

                        }
                    }
                }
                // The analytics event is logged on every download tap, including one that only
                // triggers the permission request.
                AnalyticsLogger.logEvent(this, getResources().getString(R.string.invoice_details_screen), getResources().getString(R.string.payment_download_icon_clicked));


                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The flag is cleared again on destroy, so it ends up false even when the activity closes
        // without the back button or the profile button.
        prefs.putBoolean("parentscreenmode", false);
    }


}
