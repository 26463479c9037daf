package androidx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.LocaleList;

import com.evmero.kidsecure.fragments.AppListFragment;
import com.evmero.kidsecure.ui.ChangePinAct;
import com.evmero.kidsecure.ui.ChangePinAct$ClearCallback;

import collection.CompactSet;
import collection.IndexIterator;

import compat.ActivityDelegate;
import compat.LocaleStorage;

import fonts.FontResult;

import platform.Locales;
import platform.PlatformLocales;
import platform.SdkVersion;
import platform.Tracing;

import typefaces.FontFiles;
import typefaces.TypefaceFactory;

import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;

/**
 * Runs one of several actions picked by m against n. Any m not listed, including 3, runs the
 * PIN-clearing default.
 */
public final class g_2 implements Runnable {

    public final int m;

    public final Object n;

    public g_2(int i, Object obj) {
        this.m = i;
        this.n = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.m) {
            case 0:
                h_2.a((h_2) this.n);
                break;
            case 1: {
                Context context = (Context) this.n;
                // The platform locale service exists only from API 33. Below that, only the synced
                // flag is set.
                if (Build.VERSION.SDK_INT >= 33) {
                    LocaleStorage.TaskQueue queue = ActivityDelegate.queue;
                    ComponentName holderService = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // One-time migration of the stored app locales to the platform locale service.
                    if (context.getPackageManager().getComponentEnabledSetting(holderService) != 1) {
                        Locales locales;
                        resolve: {
                            if (SdkVersion.isAtLeastT()) {
                                // Locales come from the first live delegate whose context yields
                                // the locale service. Cleared references and null contexts are
                                // skipped.
                                CompactSet<WeakReference<ActivityDelegate>> delegates = ActivityDelegate.activeDelegates;
                                IndexIterator iterator = delegates.new ElementIterator();
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.getContext();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService("locale");
                                    } else {
                                        systemService = null;
                                    }
                                    if (systemService != null) {
                                        LocaleList localeList = ActivityDelegate.LocaleManagerApi.getApplicationLocales(systemService);
                                        locales = new Locales(new PlatformLocales(localeList));
                                        break resolve;
                                    }
                                    // If no delegate provides the service, the result is the empty
                                    // list.
                                    break;
                                }
                                locales = Locales.EMPTY;
                            } else {
                                // A null requested list counts as empty.
                                locales = ActivityDelegate.requestedLocales;
                                if (locales == null) {
                                    locales = Locales.EMPTY;
                                }
                            }
                        }
                        // Stored tags are copied to the platform only when it holds no app
                        // locales, so locales already set there are kept.
                        if (locales.list.isEmpty()) {
                            String storedTags = LocaleStorage.readLocales(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                ActivityDelegate.LocaleManagerApi.setApplicationLocales(localeManager, ActivityDelegate.LocaleListParser.forLanguageTags(storedTags));
                            }
                        }
                        // Enabling the holder component (state 1, flag 1 = do not kill the app)
                        // marks the migration as done, so the check above skips it afterwards.
                        context.getPackageManager().setComponentEnabledSetting(holderService, 1, 1);
                    }
                }
                // Set on every path, including older SDKs and a skipped migration.
                ActivityDelegate.localesSynced = true;
                break;
            }
            case 2: {
                androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) this.n;
                synchronized (loader.d) {
                    // With no callback registered, the load is abandoned. The check is made under
                    // lock d.
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontResult font = loader.d();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero result code becomes an exception and is reported through
                    // callback.a below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.n metadata;
                    try {
                        int traceVersion = Tracing.version;
                        Tracing.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context loaderContext = loader.a;
                        Typeface typeface = TypefaceFactory.impl.createFromFonts(loaderContext, new FontResult[]{font}, 0);
                        MappedByteBuffer buffer = FontFiles.mapFile(loader.a, font.uri);
                        // Both the typeface and the mapped font file are required to build the
                        // metadata.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Tracing.Section.begin("EmojiCompat.MetadataRepo.create");
                            metadata = new androidx.emoji2.text.n(typeface, androidx.emoji2.text.m_2.a(buffer));
                        } catch (Throwable th) {
                            // Each Section.begin is paired with an end on both the normal and the
                            // exception path, so nested sections stay balanced.
                            int innerVersion = Tracing.version;
                            Tracing.Section.end();
                            throw th;
                        }
                        Tracing.Section.end();
                    } catch (Throwable th) {
                        int outerVersion = Tracing.version;
                        Tracing.Section.end();
                        throw th;
                    }
                    Tracing.Section.end();
                    // The callback is read under the lock, so a callback cleared meanwhile
                    // receives nothing.
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(metadata);
                        }
                    }
                    // b() runs after success and after failure alike.
                    loader.b();
                } catch (Throwable th) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(th);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 4:
                AppListFragment appListFragment = (AppListFragment) this.n;
                appListFragment.recyclerView.setLayoutManager(appListFragment.layoutManager);
                appListFragment.recyclerView.setNestedScrollingEnabled(false);
                appListFragment.apps = appListFragment.database.getApps();
                appListFragment.refreshList();
                break;
            default:
                ChangePinAct changePinAct = ((ChangePinAct$ClearCallback) this.n).this$0;
                int defaultValue = ChangePinAct.DEFAULT_VALUE;
                changePinAct.clearPinBoxes();
                break;
        }
    }
}
