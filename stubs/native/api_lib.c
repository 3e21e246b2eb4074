/*
 * Stands in for the app's native library "api-lib" (libapi-lib.so), which BaseApiImpl loads with
 * System.loadLibrary("api-lib") and which is not in the tree. It answers BaseApiImpl's `external fun`s with names of
 * its own that the backend stand-in (stubs/server/BackendServer.java) reads: request header names, endpoint paths,
 * the base URL (the Java system property liddhe.server.url) and initialize(), a key check that always fails.
 * Built by the Maven build with gcc and the JDK's JNI headers into target/native (see pom.xml).
 */
#include <jni.h>

#define FN(name) Java_galbedex_lib_net_impl_BaseApiImpl_##name
#define STRING(name, value) \
    JNIEXPORT jstring JNICALL FN(name)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, value); }

JNIEXPORT jstring JNICALL FN(baseUrl)(JNIEnv *env, jobject self) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "liddhe.server.url");
    jstring none = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key, none);
}

/* A key check: there is no key here, so it never passes. */
JNIEXPORT jboolean JNICALL FN(initialize)(JNIEnv *env, jobject self, jobject context, jstring key) {
    return JNI_FALSE;
}

STRING(headerAppId, "X-App-Id")
STRING(headerAppName, "X-App-Name")
STRING(headerVersion, "X-App-Version")
STRING(headerChannel, "X-App-Channel")
STRING(headerTimestamp, "X-Timestamp")
STRING(headerSign, "X-Sign")
STRING(headerModel, "X-Model")
STRING(headerBrand, "X-Brand")
STRING(headerManufacturer, "X-Manufacturer")

STRING(userExistsPath, "/api/user/exists")
STRING(loginByPasswordPath, "/api/user/login/pwd")
STRING(codeLoginPath, "/api/user/login/code")
STRING(registerPath, "/api/user/register")
STRING(loginByTokenPath, "/api/user/login/token")
STRING(getUserInfoPath, "/api/user/info")
STRING(changePasswordPath, "/api/user/reset/pwd")
STRING(resetPasswordByCodePath, "/api/user/reset/pwd/code")
STRING(deleteAccountPath, "/api/user/delete")
STRING(checkTokenExpiresPath, "/api/user/check/token/valid")
STRING(getAppConfigPath, "/api/app/config")
STRING(getAppInfoPath, "/api/app/fullinfo")
STRING(getRecommendAppsPath, "/api/app/recommend")
STRING(getGoodsListPath, "/api/goods/app/list")
STRING(queryCompanyBaseInfoPath, "/api/credit/company/base")
STRING(queryCompanyFullInfoPath, "/api/credit/company/full")
STRING(queryBaiduCloudAppInfoPath, "/api/baidu/cloud/app")
STRING(placeOrderPath, "/api/pay/placeorder")
STRING(queryOrderStatusPath, "/api/pay/order/status")
STRING(cancelOrderPath, "/api/order/cancel")
STRING(queryPersonalCreditPath, "/api/credit/personal")

/* Path getters that CreditQueryApiImpl and PhoneVibrateApiImpl call and BaseApiImpl does not declare yet. */
STRING(getPersonalCreditAvailableTimesPath, "/api/credit/personal/times")
STRING(completePersonalCreditQueryPath, "/api/credit/personal/complete")
STRING(notifyVibrateRunningPath, "/api/vibrate/running")
STRING(notifyVibrateStoppedPath, "/api/vibrate/stopped")
STRING(startVibratePath, "/api/vibrate/start")
STRING(stopVibratePath, "/api/vibrate/stop")
