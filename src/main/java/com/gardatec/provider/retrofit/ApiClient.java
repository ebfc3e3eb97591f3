/*
 * Builds and caches the Retrofit proxies for ApiInterface, one for each base URL: the on-demand
 * API, the server root used by the google-map relay, and the push-notification service. Each
 * public getter creates its proxy on its first call from the matching Retrofit factory and returns
 * that same object afterwards. All three clients use 60-second connect and read timeouts and
 * decode JSON with Gson. The paths in ApiInterface are relative, so the caller must use the getter
 * whose base URL suits the endpoint.
 */
package com.gardatec.provider.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Retrofit requires each base URL to end with "/". Relative paths such as "home" then resolve
     * to .../api/on-demand/home. The system properties provider.backend.url (the server, for the first
     * two) and provider.fcm.url override the defaults below; they are read once, when this class is
     * first used.
     */
    private static final String Base_URL = System.getProperty("provider.backend.url", "https://service-backend.example/") + "api/on-demand/";
    /**
     * The server root without the api/on-demand/ suffix, so the "api/google-map" paths resolve to
     * root + api/google-map and not under the on-demand prefix.
     */
    private static final String MAP_BASE_URL = System.getProperty("provider.backend.url", "https://service-backend.example/");
    private static final String FIREBASE_BASE_URL = System.getProperty("provider.fcm.url", "https://fcm.googleapis.com/fcm/");
    /**
     * Built lazily, one for each base URL, and null until the matching factory first runs.
     */
    private static Retrofit retrofit = null, retrofitMap = null, retrofitFirebase = null;
    /**
     * Proxies made from those instances; every proxy exposes all ApiInterface methods, but each
     * one only reaches the host of its own base URL.
     */
    private static ApiInterface apiInterface = null, mapApiInterface = null, firebaseInterface = null;

    /**
     * Only the baseUrl of the first call is used; after that the cached instance is returned
     * whatever URL is passed, and getApiInterface always passes Base_URL.
     */
    public static Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // 60000 ms is 60 s; the other two factories set the same limits.
            httpClient.connectTimeout(60000, TimeUnit.MILLISECONDS);
            httpClient.readTimeout(60000, TimeUnit.MILLISECONDS);
            retrofit = new Retrofit.Builder()
                    .client(httpClient.build())
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static Retrofit getRetrofitMapInstance() {
        if (retrofitMap == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60000, TimeUnit.MILLISECONDS)
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .build();
            retrofitMap = new Retrofit.Builder()
                    .baseUrl(MAP_BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitMap;
    }

    private static Retrofit getFirebaseApiInstance() {
        if (retrofitFirebase == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60000, TimeUnit.MILLISECONDS)
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .build();
            retrofitFirebase = new Retrofit.Builder()
                    .baseUrl(FIREBASE_BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitFirebase;
    }


    /**
     * Use this proxy for getMapData, getPlaceData and getPlaceNameFormID, whose path is relative
     * to the server root.
     */
    public static ApiInterface getMapApiInterface() {
        if (mapApiInterface == null) {
            mapApiInterface = getRetrofitMapInstance().create(ApiInterface.class);
        }
        return mapApiInterface;
    }

    /**
     * Proxy for the EndPoints paths, which resolve under Base_URL.
     */
    public static ApiInterface getApiInterface() {
        if (apiInterface == null) {
            apiInterface = getClient(Base_URL).create(ApiInterface.class);
        }
        return apiInterface;
    }

    /**
     * Proxy for callSendNotificationToChatWithUser, whose "send" path resolves against
     * FIREBASE_BASE_URL, by default to .../fcm/send.
     */
    public static ApiInterface getFirebaseInterface() {
        if (firebaseInterface == null) {
            firebaseInterface = getFirebaseApiInstance().create(ApiInterface.class);
        }
        return firebaseInterface;
    }
}
