/*
 * Stand-in for the app's libnative-lib.so, whose sources are not in the tree.
 *
 * The original library hands the app its backend base URLs, the pre-login "token" header value
 * and the Google Maps key. This stand-in holds none of those: every function returns the value of
 * a setting of this machine, read with getenv, so the app can be pointed at a local stand-in
 * server. An unset setting gives "".
 *
 *   KIDSECURE_BASE_URL      all nine ApiClient base URLs (a "/" is added when it does not end in one)
 *   KIDSECURE_ACCESS_TOKEN  RetrofitCalls.parentaccessName, ParentLoginService.ParentLoginService,
 *                           AppsavejobService.parentaccessName2
 *   KIDSECURE_MAPS_KEY      GeofenceAct.googleapikey
 *
 * Built by the Maven build (exec-maven-plugin) with the machine's gcc.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

static jstring base_url(JNIEnv *env) {
    const char *value = getenv("KIDSECURE_BASE_URL");
    size_t len;
    char *url;
    jstring result;

    if (value == NULL || value[0] == '\0' || value[strlen(value) - 1] == '/') {
        return setting(env, "KIDSECURE_BASE_URL");
    }
    len = strlen(value);
    url = malloc(len + 2);
    if (url == NULL) {
        return NULL;
    }
    memcpy(url, value, len);
    url[len] = '/';
    url[len + 1] = '\0';
    result = (*env)->NewStringUTF(env, url);
    free(url);
    return result;
}

#define BASE_URL_FUNCTION(name) \
    JNIEXPORT jstring JNICALL Java_com_evmero_kidsecure_retrofit_ApiClient_##name(JNIEnv *env, jclass cls) { \
        return base_url(env); \
    }

BASE_URL_FUNCTION(BaseURL)
BASE_URL_FUNCTION(KIDBASEURL)
BASE_URL_FUNCTION(FENCEBASEURL)
BASE_URL_FUNCTION(DEVICEBASEURL)
BASE_URL_FUNCTION(TOKENBASEURL)
BASE_URL_FUNCTION(NOTIFICATIONBASEURL)
BASE_URL_FUNCTION(PAYMENTSBASEURL)
BASE_URL_FUNCTION(KIDTIMEBASEDBASEURL)
BASE_URL_FUNCTION(ABOUTUSBASEURL)

JNIEXPORT jstring JNICALL Java_com_evmero_kidsecure_retrofit_RetrofitCalls_parentaccessName(JNIEnv *env, jobject self) {
    return setting(env, "KIDSECURE_ACCESS_TOKEN");
}

JNIEXPORT jstring JNICALL Java_com_evmero_kidsecure_service_ParentLoginService_ParentLoginService(JNIEnv *env, jobject self) {
    return setting(env, "KIDSECURE_ACCESS_TOKEN");
}

JNIEXPORT jstring JNICALL Java_com_evmero_kidsecure_service_AppsavejobService_parentaccessName2(JNIEnv *env, jobject self) {
    return setting(env, "KIDSECURE_ACCESS_TOKEN");
}

JNIEXPORT jstring JNICALL Java_com_evmero_kidsecure_ui_GeofenceAct_googleapikey(JNIEnv *env, jclass cls) {
    return setting(env, "KIDSECURE_MAPS_KEY");
}
