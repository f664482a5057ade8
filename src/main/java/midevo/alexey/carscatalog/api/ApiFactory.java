/*
 * Builds the CarsService used for server calls by putting together Gson, an OkHttp client and
 * Retrofit. Gson gets one custom deserializer for each of four wrapper types, and the client gets
 * three interceptors. Retrofit combines them with an RxJava adapter so service methods return
 * Observables. getCarsService calls getRetrofit each time, so every call builds a new Gson, client
 * and Retrofit and nothing is kept between calls.
 */
package midevo.alexey.carscatalog.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import midevo.alexey.carscatalog.Constants;
import midevo.alexey.carscatalog.api.interceptors.DecodeResponseInterceptor;
import midevo.alexey.carscatalog.api.interceptors.RequestInterceptor;
import midevo.alexey.carscatalog.api.services.CarsService;
import midevo.alexey.carscatalog.data.CarListData;
import midevo.alexey.carscatalog.data.CarListDataDeserializer;
import midevo.alexey.carscatalog.data.DetailsData;
import midevo.alexey.carscatalog.data.DetailsDataDeserializer;
import midevo.alexey.carscatalog.data.ImagesData;
import midevo.alexey.carscatalog.data.ImagesDataDeserializer;
import midevo.alexey.carscatalog.data.LanguageData;
import midevo.alexey.carscatalog.data.LanguageDataDeserializer;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    /**
     * Retrofit.create returns a proxy whose methods turn the CarsService annotations into HTTP
     * requests.
     */
    @NonNull
    public static CarsService getCarsService() {
        return getRetrofit().create(CarsService.class);
    }

    @NonNull
    private static Retrofit getRetrofit() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DetailsData.class, new DetailsDataDeserializer())
                .registerTypeAdapter(CarListData.class, new CarListDataDeserializer())
                .registerTypeAdapter(ImagesData.class, new ImagesDataDeserializer())
                .registerTypeAdapter(LanguageData.class, new LanguageDataDeserializer())
                .create();

        // create pipeline between client and server
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new DecodeResponseInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .build();

        // OkHttp runs interceptors in the order added for requests and in reverse for responses.
        // So the logger sees the request after RequestInterceptor, and sees response headers
        // before DecodeResponseInterceptor. Relative paths in CarsService resolve against
        // MAIN_URL.
        return new Retrofit.Builder()
                .baseUrl(Constants.MAIN_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }
}
