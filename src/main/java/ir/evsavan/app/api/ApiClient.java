/*
 * Builds one Retrofit service and the OkHttp client behind it. Each request passes an interceptor
 * that adds JSON and bearer-token headers depending on the URL path. An HTTP 401 answer reaches
 * the authenticator, which refreshes the access token with a synchronous call through this same
 * apiService and retries, or clears the saved session and opens the Register screen. Responses are
 * parsed by a Gson that accepts numbers written as strings, "nan" and fractional integers, and
 * dates in a fixed UTC format. Callbacks are delivered on the main thread.
 */
package ir.evsavan.app.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.evsavan.app.Models.newModels.Users.token.RefreshToken;
import ir.evsavan.app.Models.newModels.Users.token.RefreshTokenData;
import ir.evsavan.app.Register;
import ir.evsavan.app.preferences.UserPreferences;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    private Retrofit retrofit;
    private ApiService apiService;
    private Context context;
    /**
     * Read by both the interceptor and the authenticator. The authenticator replaces it with a new
     * instance before each check, and later requests then use that instance.
     */
    private UserPreferences sessionManager;
    /**
     * Counts refresh attempts for the life of this client and is not reset in this code. Starting
     * at 1, the first three 401s each raise it (2, 3, 4) and refresh; the fourth raises it to 5,
     * which clears the session and gives up.
     */
    private int retryCount = 1;


    public ApiClient(final Context context) {
        this.context = context;
        sessionManager = new UserPreferences(context);

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.readTimeout(30, TimeUnit.SECONDS);
        client.writeTimeout(20, TimeUnit.SECONDS);
        client.connectTimeout(20, TimeUnit.SECONDS);
        client.followSslRedirects(true);
        client.followRedirects(true);

        // Only the last setLevel call counts, so debug builds log full headers and bodies.
        if (AppConfig.DEBUG) {
            HttpLoggingInterceptor httpLoggingInterceptor=new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            client.addInterceptor(httpLoggingInterceptor);
        }


        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request request;
                String url = originalRequest.url().url().getPath();

                // The refresh call from the authenticator also runs through this client. Its path
                // goes out unchanged, with no Authorization header and no JSON headers added.
                if (url.endsWith("RefreshToken")) {
                    request = originalRequest;
                    Logger.log("-------------------RefreshToken-------------------");
                } else if (url.endsWith("UpdateProfile") || url.endsWith("Suggest")) {
                    Request.Builder requestBuilder = originalRequest.newBuilder();
                    if (sessionManager.isLoggedIn()) {
                        requestBuilder.addHeader("Authorization", "Bearer " + sessionManager.getAccessToken());

                    }
                    requestBuilder.method(originalRequest.method(), originalRequest.body());
                    request = requestBuilder.build();
                } else {
                    // addHeader appends rather than replaces, so a request that already carries
                    // these headers ends up with two values.
                    Request.Builder requestBuilder = originalRequest.newBuilder();
                    requestBuilder.addHeader("Accept", "application/json");
                    requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
                    if (sessionManager.isLoggedIn()) {
                        requestBuilder.addHeader("Authorization", "Bearer " + sessionManager.getAccessToken());

                    }
                    requestBuilder.method(originalRequest.method(), originalRequest.body());
                    request = requestBuilder.build();
                }


                return chain.proceed(request);
            }
        });

        // Refreshes the access token on an authentication failure and retries the request;
        // gives up and clears the session after repeated attempts.
        client.authenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                // Every client shares the one saved session, so only one request at a time, of
                // any client, may refresh it.
                synchronized (ApiClient.class) {
                    return refreshAndRetry(response);
                }
            }

            // Returning a Request makes OkHttp send it in place of the failed one. Returning null
            // makes OkHttp hand the 401 response to the caller.
            private Request refreshAndRetry(Response response) throws IOException {
                Logger.log("Authenticate error:\n" + response.message() + " code:" + response.code());
                if (response.body() != null) Logger.log("body:" + response.body());

                sessionManager = new UserPreferences(context);

                if (sessionManager.isLoggedIn()) {
                    // Another request may already have refreshed the token while this one waited.
                    String sentAuthorization = response.request().header("Authorization");
                    String currentAuthorization = "Bearer " + sessionManager.getAccessToken();
                    // A null sentAuthorization means the request went out without a token. It does
                    // not count as already refreshed and falls through to a real refresh.
                    if (sentAuthorization != null && !sentAuthorization.equals(currentAuthorization)) {
                        return response.request().newBuilder()
                                .header("Authorization", currentAuthorization)
                                .build();
                    }
                    retryCount++;

                    if (retryCount >= 5) {
                        clearSession();
                        return null;

                    }
                    response.request().newBuilder().addHeader("Authorization", "Bearer " + sessionManager.getAccessToken()).build();

                    RefreshToken refreshToken = new RefreshToken();
                    refreshToken.value = sessionManager.getRefreshToken();

                    // execute() blocks the current OkHttp thread, while the class lock is still
                    // held, until the refresh answer arrives.
                    retrofit2.Response<RefreshTokenData> tokenModelResponse = apiService.refreshToken(refreshToken).execute();
                    if (tokenModelResponse.isSuccessful()) {
                        Logger.log("RefreshTokenData:" + tokenModelResponse.message());
                        if (tokenModelResponse.body() != null) {
                            Logger.log("RefreshTokenData:" + ((RefreshTokenData) tokenModelResponse.body()).message);
                            // Stores the new tokens before the retry so later requests pick up the
                            // new access token in the interceptor.
                            sessionManager.saveRefreshTokenData((RefreshTokenData) tokenModelResponse.body());

                            // removeHeader before addHeader replaces the old token instead of
                            // sending two Authorization values.
                            return response.request().newBuilder()
                                    .removeHeader("Authorization")
                                    .addHeader("Authorization", "Bearer " + ((RefreshTokenData) tokenModelResponse.body()).access_token)
                                    .build();
                        } else {
                            Logger.log("tokenModelResponse.body null:" + tokenModelResponse.message());
                            // An empty success body clears the session but, unlike the failure
                            // branch, does not open the login screen.
                            clearSession();
                        }

                    } else {
                        Logger.log("NotSuccessful:" + tokenModelResponse.message());
                        clearSession();
                        redirectToLogin();

                    }
                    return null;
                } else {
                    clearSession();
                    redirectToLogin();
                    return null;
                }


            }
        });

        // The number adapters are registered for both the primitive and the boxed type, so int and
        // Integer fields, and double and Double fields, all use them.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapterFactory(TypeAdapters.newFactory(Integer.TYPE, Integer.class, this.intTypeAdapter))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(Double.TYPE, Double.class, this.doubleTypeAdapter))
                .create();


        // Answers are handed to the main thread, where the screens' callbacks touch their views.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        // mainThread::post becomes the Executor, so enqueue callbacks run on the main looper.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .callbackExecutor(mainThread::post)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        this.apiService = retrofit.create(ApiService.class);

    }

    /**
     * NEW_TASK lets a non-Activity context start the screen. CLEAR_TASK removes the task's
     * existing activities, so back cannot return to a signed-in screen.
     */
    private void redirectToLogin() {
        clearSession();

        Intent intent = new Intent(context, Register.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private void clearSession() {

        sessionManager.clearAll();
    }


    public ApiService getApiService() {
        return apiService;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }



    /**
     * Instance field initializers run before the constructor body, so this adapter is already set
     * when the constructor passes it to GsonBuilder, even though it is declared further down.
     */
    private final TypeAdapter<Number> intTypeAdapter = new TypeAdapter<Number>() {


        @Override
        public Number read(JsonReader jsonReader) throws IOException {
            JsonToken jsonToken = jsonReader.peek();
            switch (jsonToken) {
                case NUMBER:
                case STRING:
                    String s = jsonReader.nextString();
                    try {
                        // Number and string tokens are read as text. "NaN" in any case gives 0,
                        // and "42" gives 42.
                        return s.toLowerCase().equals("nan") ? 0 : Integer.parseInt(s);
                    } catch (NumberFormatException ex) {
                        try {
                            // A fractional value is truncated, so "3.9" gives 3. Text that is no
                            // number at all, such as "abc", gives null.
                            return (int) Double.parseDouble(s);
                        } catch (NumberFormatException ex2) {
                            return null;
                        }
                    }
                case NULL:
                    jsonReader.nextNull();
                    return null;
                case BOOLEAN:
                    // A boolean is consumed and read as null so the reader stays in step; arrays
                    // and objects fall through to the exception.
                    jsonReader.nextBoolean();
                    return null;
            }
            throw new JsonSyntaxException("Expecting number, got: " + jsonToken);
        }

        @Override
        public void write(JsonWriter jsonWriter, Number integer) throws IOException {
            jsonWriter.value(integer);
        }
    };

    private final TypeAdapter<Double> doubleTypeAdapter = new TypeAdapter<Double>() {


        @Override
        public Double read(JsonReader jsonReader) throws IOException {
            JsonToken jsonToken = jsonReader.peek();
            switch (jsonToken) {
                case NUMBER:
                case STRING:
                    String s = jsonReader.nextString();
                    try {
                        // The literal 0 widens to 0.0. "12.5" parses directly, and text no parser
                        // accepts gives null.
                        return s.toLowerCase().equals("nan") ? 0 : Double.parseDouble(s);
                    } catch (NumberFormatException ex) {
                        try {
                            return (double) Integer.parseInt(s);
                        } catch (NumberFormatException ex2) {
                            return null;
                        }
                    }
                case NULL:
                    jsonReader.nextNull();
                    return null;
                case BOOLEAN:
                    jsonReader.nextBoolean();
                    // As in intTypeAdapter, null and boolean tokens are consumed and give null,
                    // and any other token is rejected.
                    return null;
            }
            throw new JsonSyntaxException("Expecting number, got: " + jsonToken);
        }

        @Override
        public void write(JsonWriter jsonWriter, Double aDouble) throws IOException {
            jsonWriter.value(aDouble);
        }

    };


}
