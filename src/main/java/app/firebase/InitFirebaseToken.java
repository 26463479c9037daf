package app.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.util.PreferenceStore;

/**
 * Stores the fetched FCM token where MyFirebaseMessagingService.onNewToken stores it and
 * SplashActivity reads it: preferences file "_", key "fcm_token".
 */
public final class InitFirebaseToken implements OnCompleteListener<String> {

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            PreferenceStore.appContext.getSharedPreferences("_", Context.MODE_PRIVATE)
                    .edit()
                    .putString("fcm_token", task.getResult())
                    .apply();
        }
    }
}
