/*
 * Holds an integer kind plus two untyped objects whose meaning depends on the constructor that
 * built the instance. The constructors set up string-resource lookup, a billing broadcast receiver
 * pair, a Messenger IPC endpoint or a measurement service proxy; the three-argument constructor
 * lets callers pick any kind. then() acts as a task continuation that branches on kind, and
 * accept() issues a current-location request. queryValue() reads a setting through a process-wide
 * versioned cache. Each method casts primary and secondary to the types it needs, so a method only
 * works on an instance built for it.
 */
package app.shared;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.evmero.kidsecure.R;

import api.ServiceApi;

import apiclient.CallbackHolder;
import apiclient.ClientCall;

import fusedlocation.CompletionListener;
import fusedlocation.CurrentLocationCallback;
import fusedlocation.FirebaseBridge;
import fusedlocation.FusedLocationApi;
import fusedlocation.IFusedLocationProvider;
import fusedlocation.LocationServiceClient;
import fusedlocation.LocationStatusTaskCallback;

import listeners.BillingErrorSink;

import billing.BillingLog;

import h9.LoggingDequeProvider;

import rpc.MessengerCompat;
import rpc.MessengerRpc;

import location.CurrentLocationRequest;
import location.LocationFeatures;

import checks.CancelHandle;
import checks.OptionsValidator;

import app.analytics.events.IEventHandlerProxy;
import app.analytics.events.SettingsCache;
import app.analytics.events.SettingsContentObserver;
import app.analytics.events.SettingsReader;

import messaging.BindServiceSender;
import messaging.RequestDeduplicator;

import tasks.AsyncResult;
import tasks.CancelListener;
import tasks.CancelSignal;
import tasks.ResultContinuation;
import tasks.ResultSource;

import java.util.HashMap;

public final class TaskContinuation implements ResultContinuation, ClientCall {
    // Selects which behaviour then() applies to the two held objects.
    public final int kind;
    /**
     * Holds Resources for kind 3, the Context for kind 0, the event handler proxy for kind 6, and
     * for kind 1 the Messenger, or null when the binder is a compat messenger.
     */
    public final Object primary;
    /**
     * Holds the resource package name for kind 3, the PurchaseReceiver for kind 0, the
     * MessengerCompat or null for kind 1, and the measurement service for kind 6.
     */
    public final Object secondary;

    /**
     * Nothing checks that the objects match the kind, so a mismatch only shows up as a
     * ClassCastException when a method casts them.
     */
    public TaskContinuation(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    public TaskContinuation(Context context) {
        this.kind = 3;
        OptionsValidator.checkNotNull(context);
        Resources resources = context.getResources();
        this.primary = resources;
        // The package is taken from a known string resource, so getResourceString looks names up
        // in the package that owns these resources.
        this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public TaskContinuation(Context context, BillingCallbacks billingCallbacks, BillingErrorSink billingErrorSink) {
        this.kind = 0;
        this.primary = (Context) context;
        // The receiver is handed this instance, which unregisterBillingReceiver later relies on to
        // reach the registered receiver.
        this.secondary = new PurchaseReceiver(this, billingCallbacks, billingErrorSink);
    }

    public TaskContinuation(IBinder iBinder) throws RemoteException {
        this.kind = 1;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        // Exactly one of primary and secondary ends up non-null, depending on which messenger
        // interface the binder reports.
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.secondary = new MessengerCompat(iBinder);
            this.primary = null;
        } else {
            String valueOf = String.valueOf(interfaceDescriptor);
            Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
            // Throwing here means no instance with both fields null is ever created.
            throw new RemoteException();
        }
    }

    public TaskContinuation(AppMeasurementDynamiteService appMeasurementDynamiteService, IEventHandlerProxy iEventHandlerProxy) {
        this.kind = 6;
        this.secondary = appMeasurementDynamiteService;
        this.primary = iEventHandlerProxy;
    }

    public final String getResourceString(String str) {
        int identifier = ((Resources) this.primary).getIdentifier(str, "string", (String) this.secondary);
        // getIdentifier returns 0 for an unknown name, which is reported as null instead of a
        // lookup exception.
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.primary).getString(identifier);
    }

    /**
     * The class lock guards the shared cache. The version token is captured under the lock before
     * the unlocked provider query, and the result is stored only if the version is unchanged, so a
     * value read before an invalidation is not written into the cleared cache.
     */
    public final Object queryValue() {
        Class<SettingsCache> cls = SettingsCache.class;
        SettingsReader reader = (SettingsReader) this.primary;
        String str = (String) this.secondary;
        ContentResolver contentResolver = reader.context.getContentResolver();
        Uri contentUri = SettingsCache.CONTENT_URI;
        String value;
        Object version;
        synchronized (cls) {
            HashMap<String, String> values = SettingsCache.values;
            value = null;
            // The first call creates the map and registers an observer for the whole settings URI.
            // A later invalidation clears every typed cache and replaces the version object.
            if (values == null) {
                SettingsCache.invalidated.set(false);
                SettingsCache.values = new HashMap<>();
                SettingsCache.version = new Object();
                contentResolver.registerContentObserver(SettingsCache.CONTENT_URI, true, new SettingsContentObserver());
            } else if (SettingsCache.invalidated.getAndSet(false)) {
                SettingsCache.values.clear();
                SettingsCache.booleanCache.clear();
                SettingsCache.intCache.clear();
                SettingsCache.longCache.clear();
                SettingsCache.floatCache.clear();
                SettingsCache.version = new Object();
            }
            version = SettingsCache.version;
            // Using containsKey lets a cached null, meaning the setting is absent, be returned
            // without querying again.
            if (SettingsCache.values.containsKey(str)) {
                String cached = SettingsCache.values.get(str);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
            int length = SettingsCache.prefixes.length;
        }
        // Cache miss: read the value from the content provider.
        Cursor query = contentResolver.query(SettingsCache.CONTENT_URI, null, null, new String[]{str}, null);
        if (query != null) {
            try {
                // An empty cursor is cached as null, so later lookups for the key skip the
                // provider.
                if (!query.moveToFirst()) {
                    synchronized (cls) {
                        if (version == SettingsCache.version) {
                            SettingsCache.values.put(str, null);
                        }
                    }
                } else {
                    String string = query.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    synchronized (cls) {
                        if (version == SettingsCache.version) {
                            SettingsCache.values.put(str, string);
                        }
                    }
                    if (string != null) {
                        value = string;
                    }
                }
            } finally {
                // The finally block closes the cursor even if a cache update throws.
                query.close();
            }
        }
        return value;
    }

    @Override
    public final void accept(ServiceApi.Client client, Object obj) {
        CurrentLocationRequest request = (CurrentLocationRequest) this.primary;
        CancelSignal cancelSignal = (CancelSignal) this.secondary;
        LocationServiceClient locationClient = (LocationServiceClient) client;
        ResultSource task = (ResultSource) obj;
        ServiceApi api = FusedLocationApi.API;
        CancelListener cancelListener;
        if (locationClient.hasFeature(LocationFeatures.CURRENT_LOCATION)) {
            CancelHandle cancelHandle = ((IFusedLocationProvider) locationClient.getService()).getCurrentLocation(request, new LocationStatusTaskCallback(task));
            if (cancelSignal == null) {
                return;
            }
            cancelListener = new FirebaseBridge(cancelHandle);
        } else {
            CurrentLocationCallback currentLocationCallback = new CurrentLocationCallback(locationClient, task);
            CallbackHolder callbackHolder = new CallbackHolder<>(currentLocationCallback);
            CallbackHolder.Key holderKey = callbackHolder.key;
            BillingErrorSink billingErrorSink = new BillingErrorSink(callbackHolder, task);
            ResultSource updatesSource = new ResultSource<>();
            LocationRequest.a_2 builder = new LocationRequest.a_2(request.priority, 0L);
            builder.c = 0L;
            long j = request.durationMillis;
            // For example, a duration of 5000 ms passes this check, while 0 throws before any
            // request is sent.
            OptionsValidator.checkArgument(j > 0L, "durationMillis must be greater than 0");
            builder.e = j;
            builder.b(request.granularity);
            long j2 = request.maxUpdateAgeMillis;
            // Only -1, the implicit value, or a non-negative age is accepted; -2 is rejected.
            OptionsValidator.checkArgument(j2 == -1L || j2 >= 0L, "maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE");
            builder.i = j2;
            builder.m = request.bypass;
            builder.c(request.impersonation);
            builder.h = true;
            String str = request.moduleId;
            // The module id is applied only below API 30.
            if (Build.VERSION.SDK_INT < 30) {
                builder.l = str;
            }
            builder.n = request.workSource;
            locationClient.requestUpdates(billingErrorSink, builder.a(), updatesSource);
            // When the updates registration completes, the caller's task is notified through the
            // completion listener.
            updatesSource.task.addListener(new CompletionListener(task));
            if (cancelSignal == null) {
                return;
            }
            // In this path, cancelling removes the updates registered under the holder's key.
            cancelListener = new androidx.appcompat.widget.k_2(locationClient, holderKey);
        }
        cancelSignal.addCancelListener(cancelListener);
    }

    public final void unregisterBillingReceiver() {
        PurchaseReceiver purchaseReceiver = (PurchaseReceiver) this.secondary;
        Context context = (Context) this.primary;
        // An unregistered receiver only logs a warning, so repeated calls do not throw. Clearing
        // the flag makes the next call warn as well.
        if (!purchaseReceiver.registered) {
            BillingLog.warn("BillingBroadcastManager", "Receiver is not registered.");
        } else {
            context.unregisterReceiver((PurchaseReceiver) purchaseReceiver.manager.secondary);
            purchaseReceiver.registered = false;
        }
    }

    @Override
    public final Object then(AsyncResult result) {
        switch (this.kind) {
            case 2: {
                MessengerRpc rpc = (MessengerRpc) this.primary;
                Bundle data = (Bundle) this.secondary;
                if (result.isSuccessful()) {
                    Bundle bundle = (Bundle) result.getResult();
                    if (bundle != null && bundle.containsKey("google.messenger")) {
                        result = rpc.send(data).onSuccessTask(Runnable::run, androidx.activity.o_2.p);
                    }
                }
                return result;
            }
            case 7: {
                Object lock = BindServiceSender.lock;
                int intValue = ((Integer) result.getResult()).intValue();
                // Only the result code 402 triggers resending the intent through
                // BindServiceSender; every other code returns the original task.
                if (intValue != 402) {
                    return result;
                }
                return BindServiceSender.send((Context) this.primary, (Intent) this.secondary).continueWithTask(Runnable::run, LoggingDequeProvider.INSTANCE);
            }
            default: {
                RequestDeduplicator deduplicator = (RequestDeduplicator) this.primary;
                String key = (String) this.secondary;
                // For any other kind, the key is removed from the pending map under the
                // deduplicator's lock, so a later identical request starts fresh instead of
                // joining the finished one. The result itself is returned unchanged.
                synchronized (deduplicator) {
                    deduplicator.pendingRequests.remove(key);
                    return result;
                }
            }
        }
    }
}
