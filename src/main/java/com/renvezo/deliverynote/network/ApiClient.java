package com.renvezo.deliverynote.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String BASE_URL = "https://service.example/api/";

    /**
     * The system property deliverynote.baseUrl points the app at another server, such as the
     * stand-in in stubs/ on this machine; without it BASE_URL is used.
     */
    private static final String BASE_URL_PROPERTY = "deliverynote.baseUrl";

    /**
     * One OkHttp client and one Retrofit instance are shared by every service created here, so all
     * requests use the same base URL, converter and connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Retrofit retrofit = buildRetrofit(client);

    private static Retrofit buildRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Each call returns a new proxy over the shared Retrofit instance. Calls are cheap and carry
     * no state of their own.
     */
    public static <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
