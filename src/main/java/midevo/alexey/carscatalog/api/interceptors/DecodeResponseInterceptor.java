package midevo.alexey.carscatalog.api.interceptors;

import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The catalog server sends every body in Base64; this hands on the decoded JSON text.
 */
public class DecodeResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        byte[] decoded = Base64.decode(body.string(), Base64.DEFAULT);
        return response.newBuilder().body(ResponseBody.create(body.contentType(), decoded)).build();
    }
}
