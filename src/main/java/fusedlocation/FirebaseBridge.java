/*
 * A single listener class whose one untyped field, target, means something different for each
 * callback it implements. Each callback casts target to its own type, so an instance is only
 * usable for the callback that matches the object it was built with or given. The constructors and
 * registerHandler are the only places that set target. The no-argument constructor starts with an
 * empty HashMap, and the int constructor leaves target null.
 */
package fusedlocation;

import analytics.EventReceiver;

import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import base.CancelToken;
import base.Checks;

import binding.Binding;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;

import collection.CompactMap;

import com.google.firebase.messaging.FirebaseMessaging;

import config.ContentConfigLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import messaging.ServiceConnector;
import messaging.ServiceStarter;
import messaging.TopicSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.AsyncResult;
import tasks.CancelListener;
import tasks.CompleteListener;
import tasks.SuccessListener;

public final class FirebaseBridge implements CompleteListener, EventReceiver, BreadcrumbSource, CancelListener, SuccessListener {
    public Object target;

    public FirebaseBridge(int i) {}

    public FirebaseBridge(Object target) {
        this.target = target;
    }

    public FirebaseBridge() {
        this.target = new HashMap();
    }

    public FirebaseBridge(Binding binding) {
        Checks.checkNotNull(binding);
        this.target = binding;
    }

    /**
     * Builds {"name": name, "parameters": {...}} from every bundle key. For example, "click" with
     * {id=5} gives {"name":"click","parameters":{"id":5}}. JSONObject.put throws JSONException for
     * a value it can't store, such as a NaN double.
     */
    public static String serializeEvent(String name, Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        json.put("name", name);
        json.put("parameters", parameters);
        return json.toString();
    }

    @Override
    public void registerHandler(BreadcrumbHandler handler) {
        // Replaces whatever target held, so onEvent forwards events only after this call.
        this.target = handler;
        boolean z = false;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            z = true;
        }
        if (z) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void onEvent(String name, Bundle bundle) {
        // If no handler has been registered, target is null and the event is dropped without any
        // error.
        BreadcrumbHandler handler = (BreadcrumbHandler) this.target;
        if (handler != null) {
            try {
                handler.handleBreadcrumb("$A$:" + serializeEvent(name, bundle));
            } catch (JSONException unused) {
                // On a serialization failure the event is logged and discarded, not rethrown.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSubscriber subscriber = (TopicSubscriber) obj;
        FirebaseMessaging.a_2 initState = firebaseMessaging.g;
        boolean enabled;
        // The flag is read under the state object's lock. A non-null stored Boolean wins, and the
        // fallback call decides only when it is null.
        synchronized (initState) {
            initState.a();
            Boolean bool = initState.c;
            enabled = bool != null ? bool.booleanValue() : firebaseMessaging.a.f();
        }
        // A sync is scheduled only when the feature is enabled and the store has a pending entry.
        if (enabled && subscriber.store.peekNext() != null) {
            boolean syncing;
            // The syncing flag is read under the subscriber's lock, so a sync that is already
            // running is not scheduled twice.
            synchronized (subscriber) {
                syncing = subscriber.syncing;
            }
            if (syncing) {
                return;
            }
            // A delay of zero asks for the sync to start at once.
            subscriber.scheduleSync(0L);
        }
    }

    public Object queryAll() {
        ContentConfigLoader loader = (ContentConfigLoader) target;
        Cursor query = loader.resolver.query(loader.uri, ContentConfigLoader.PROJECTION, null, null, null);
        // A null cursor and an empty cursor both yield an immutable empty map.
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Up to 256 rows use a CompactMap sized to the row count. Larger results use a HashMap
            // with load factor 1.0, whose rounded-up capacity holds every row without a resize;
            // for example, 300 rows give capacity and threshold 512.
            Map map = count <= 256 ? new CompactMap(count) : new HashMap(count, 1.0f);
            while (query.moveToNext()) {
                // Column 0 is the key and column 1 the value. A repeated key keeps the last row's
                // value.
                map.put(query.getString(0), query.getString(1));
            }
            return map;
        } finally {
            // The cursor is closed even if reading a row throws.
            query.close();
        }
    }

    @Override
    public void onCanceled() {
        CancelToken token = (CancelToken) target;
        try {
            // A RemoteException from cancelling is swallowed, so cancellation is best effort.
            token.cancel();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public void onComplete(AsyncResult result) {
        ServiceConnector.Request request = (ServiceConnector.Request) target;
        // Triggers initialization of ServiceStarter.
        int i = ServiceStarter.startCount;
        // The AsyncResult is ignored, and the request always completes with null.
        request.completion.setResult(null);
    }
}
