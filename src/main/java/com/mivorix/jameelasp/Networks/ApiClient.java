package com.mivorix.jameelasp.Networks;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients for the backend. The base URL is the system property
 * "jameela.api.url" when set (a run or a test points it at the backend stand-in), else the
 * partner server. Callbacks run on the main thread.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "jameela.api.url";
    private static final String BASE_URL = "https://partner-portal.example/api/";

    public static Retrofit getClient() {
        return build(new OkHttpClient());
    }

    /**
     * Sends the saved token as a bearer Authorization header on every request.
     */
    public static Retrofit getAuthorizedClient(String token) {
        return build(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + token).build())).build());
    }

    private static Retrofit build(OkHttpClient client) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
