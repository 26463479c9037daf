/*
 * Stand-in for the app's libnative-lib.so, whose sources are not in the tree.
 *
 * The original library hands the app its backend base URLs, the pre-login "token" header value
 * and the Google Maps key. This stand-in holds none of those: every function returns the value of
 * a setting of this machine (a Java system property, else an environment variable), so the app
 * can be pointed at a local stand-in server. An unset setting gives "".
 *
 *   kidsecure.base_url / KIDSECURE_BASE_URL          all nine ApiClient base URLs
 *   kidsecure.access.token / KIDSECURE_ACCESS_TOKEN  RetrofitCalls.parentaccessName,
 *                      ParentLoginService.ParentLoginService, AppsavejobService.parentaccessName2
 *   kidsecure.maps.key / KIDSECURE_MAPS_KEY          GeofenceAct.googleapikey
 *
 * Built by the Maven build (exec-maven-plugin) with the machine's gcc.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* The Java system property when it is set (tests and the start set it at run time), else the
 * environment variable, else "". A "/" is added to a base URL that does not end in one. */
static jstring setting_of(JNIEnv *env, const char *property, const char *variable, int is_url) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring prop = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property));
    const char *chars = prop ? (*env)->GetStringUTFChars(env, prop, NULL) : NULL;
    const char *value = (chars && chars[0]) ? chars : getenv(variable);
    size_t len = value ? strlen(value) : 0;
    char *text = malloc(len + 2);
    jstring result;

    memcpy(text, value ? value : "", len);
    text[len] = '\0';
    if (is_url && len > 0 && text[len - 1] != '/') {
        text[len] = '/';
        text[len + 1] = '\0';
    }
    result = (*env)->NewStringUTF(env, text);
    free(text);
    if (chars) {
        (*env)->ReleaseStringUTFChars(env, prop, chars);
    }
    return result;
}

#define setting(env, name) setting_of(env, name##_PROPERTY, #name, 0)
#define KIDSECURE_ACCESS_TOKEN_PROPERTY "kidsecure.access.token"
#define KIDSECURE_MAPS_KEY_PROPERTY "kidsecure.maps.key"

static jstring base_url(JNIEnv *env) {
    return setting_of(env, "kidsecure.base_url", "KIDSECURE_BASE_URL", 1);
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
    return setting(env, KIDSECURE_ACCESS_TOKEN);
}

JNIEXPORT jstring JNICALL Java_com_evmero_kidsecure_service_ParentLoginService_ParentLoginService(JNIEnv *env, jobject self) {
    return setting(env, KIDSECURE_ACCESS_TOKEN);
}

JNIEXPORT jstring JNICALL Java_com_evmero_kidsecure_service_AppsavejobService_parentaccessName2(JNIEnv *env, jobject self) {
    return setting(env, KIDSECURE_ACCESS_TOKEN);
}

JNIEXPORT jstring JNICALL Java_com_evmero_kidsecure_ui_GeofenceAct_googleapikey(JNIEnv *env, jclass cls) {
    return setting(env, KIDSECURE_MAPS_KEY);
}
