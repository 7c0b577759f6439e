// Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp, RxHttp's generated request class), not served by Maven Central:
// only the members this app calls, over OkHttp on Schedulers.io().
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.welvetra.transition.entity.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttp {
    private static final Gson GSON = new Gson();
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug, segmentPrint;

    final String url;
    final Map<String, String> params = new LinkedHashMap<>();

    /** A url that isn't absolute is taken against the default domain, ApiConfig.baseUrl. */
    RxHttp(String url) {
        this.url = url.startsWith("http://") || url.startsWith("https://") ? url : ApiConfig.baseUrl + url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs each request and answer (tag "RxHttp"), long ones in pieces of 3000 characters when segmentPrint. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    /** A query parameter; RxHttpFormParam sends it as a form field. */
    public RxHttp add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    Request request() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        return new Request.Builder().url(builder.build()).build();
    }

    /** The JSON answer parsed with Gson. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> GSON.fromJson(body(), type)).subscribeOn(Schedulers.io());
    }

    /** Saves the answer at destPath and emits destPath. */
    public Observable<String> asDownload(String destPath) {
        return Observable.fromCallable(() -> {
            File dest = new File(destPath);
            dest.getParentFile().mkdirs();
            try (Response response = execute()) {
                Files.copy(response.body().byteStream(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                dest.delete();
                throw e;
            }
            return destPath;
        }).subscribeOn(Schedulers.io());
    }

    /** The answer's text; with a cache set, kept there and read back when the network fails. */
    private String body() throws IOException {
        File cache = RxHttpPlugins.cacheFile(url, params);
        try (Response response = execute()) {
            String body = response.body().string();
            log("<-- " + response.code() + " " + url + "\n" + body);
            if (cache != null) RxHttpPlugins.writeCache(cache, body);
            return body;
        } catch (IOException e) {
            if (cache == null || !cache.isFile()) throw e;
            log("<-- " + url + " answered from the cache");
            return new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
        }
    }

    private Response execute() throws IOException {
        Request request = request();
        log("--> " + request.method() + " " + url + "\nparams: " + params);
        try {
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response;
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + url + " " + e);
            throw e;
        }
    }

    private static void log(String msg) {
        if (!debug) return;
        int step = segmentPrint ? 3000 : msg.length();
        for (int i = 0; i < msg.length(); i += step) {
            Log.d("RxHttp", msg.substring(i, Math.min(msg.length(), i + step)));
        }
    }
}
