// Stand-in for RxHttp (rxhttp.wrapper.param, RxHttp's generated request class), not served by Maven Central: only the members this app calls.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welvetra.transition.entity.ApiConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttp {
    private static final String TAG = "RxHttp";
    private static final int LOG_SEGMENT = 3000;
    private static final Gson GSON = new Gson();
    private static final Object CACHE_LOCK = new Object();

    private static volatile OkHttpClient sClient;
    private static volatile boolean sDebug;
    private static volatile boolean sSegmentPrint;

    private final String method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    RxHttp(String method, String url) {
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        this.method = method;
        this.url = url;
    }

    public static void init(OkHttpClient client) {
        if (client == null) {
            throw new IllegalArgumentException("client == null");
        }
        sClient = client;
    }

    /** {@code debug}: log each request and response with tag "RxHttp"; {@code segmentPrint}: in chunks of 3000 chars. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        sDebug = debug;
        sSegmentPrint = segmentPrint;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    public static RxHttp get(String url) {
        return new RxHttp("GET", url);
    }

    /** A query parameter (a form field for {@link RxHttpFormParam}); null is sent as "". */
    public RxHttp add(String key, Object value) {
        if (key == null) {
            throw new IllegalArgumentException("key == null");
        }
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    /** Runs the request on Schedulers.io() and parses the JSON body as {@code type}. */
    public <T> Observable<T> asClass(final Class<T> type) {
        final Map<String, String> snapshot = new LinkedHashMap<>(params);
        return observe(emitter -> {
            String fullUrl = resolveUrl(url);
            Request request = buildRequest(parseUrl(fullUrl), snapshot);
            File cacheFile = cacheFile(fullUrl, snapshot);
            String body;
            boolean fromNetwork = true;
            try {
                body = fetchString(request, snapshot, emitter);
            } catch (IOException e) {
                String cached = cacheFile == null ? null : readCache(cacheFile);
                if (cached == null) {
                    throw e;
                }
                log("<-- " + request.url() + " failed (" + e + "), answered from cache " + cacheFile.getName()
                        + "\n" + cached);
                body = cached;
                fromNetwork = false;
            }
            T result = GSON.fromJson(body, type);
            if (result == null) {
                throw new JsonParseException("Empty response body for " + request.url());
            }
            if (fromNetwork && cacheFile != null) {
                writeCache(cacheFile, body);
            }
            return result;
        });
    }

    /** Runs the request on Schedulers.io(), saves the body at {@code destPath} and emits that path. */
    public Observable<String> asDownload(final String destPath) {
        if (destPath == null) {
            throw new IllegalArgumentException("destPath == null");
        }
        final Map<String, String> snapshot = new LinkedHashMap<>(params);
        return observe(emitter -> {
            Request request = buildRequest(parseUrl(resolveUrl(url)), snapshot);
            File dest = new File(destPath);
            Call call = client().newCall(request);
            emitter.setCancellable(call::cancel);
            logRequest(request, snapshot);
            long start = System.currentTimeMillis();
            boolean writing = false;
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful()) {
                    String text = body == null ? "" : body.string();
                    logResponse(response, start, text);
                    throw new HttpStatusCodeException(response.code(), response.message(), request.url());
                }
                File parent = dest.getAbsoluteFile().getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create directory " + parent);
                }
                long total = 0;
                writing = true;
                try (InputStream in = body == null ? new ByteArrayInputStream(new byte[0]) : body.byteStream();
                     OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        total += n;
                    }
                }
                logResponse(response, start, "(" + total + " bytes saved to " + destPath + ")");
            } catch (Throwable t) {
                if (writing) {
                    dest.delete();
                }
                if (t instanceof IOException && !(t instanceof HttpStatusCodeException)) {
                    log("<-- HTTP FAILED: " + request.url() + " " + t);
                }
                throw t;
            }
            return destPath;
        });
    }

    /** The request for {@code url} with {@code params} as its query; {@link RxHttpFormParam} posts them as a form. */
    Request buildRequest(HttpUrl url, Map<String, String> params) {
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    private interface Work<R> {
        R run(ObservableEmitter<R> emitter) throws Throwable;
    }

    private static <R> Observable<R> observe(final Work<R> work) {
        return Observable.<R>create(emitter -> {
            R result;
            try {
                result = work.run(emitter);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                emitter.tryOnError(t);
                return;
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    private static OkHttpClient client() {
        OkHttpClient client = sClient;
        if (client == null) {
            synchronized (RxHttp.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient();
                }
                client = sClient;
            }
        }
        return client;
    }

    /** A relative url is taken against the app's default domain, ApiConfig.baseUrl. */
    static String resolveUrl(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return url;
        }
        String base = ApiConfig.baseUrl;
        boolean baseSlash = base.endsWith("/");
        boolean urlSlash = url.startsWith("/");
        if (baseSlash && urlSlash) {
            return base + url.substring(1);
        }
        if (!baseSlash && !urlSlash) {
            return base + "/" + url;
        }
        return base + url;
    }

    private static HttpUrl parseUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Invalid url: " + url);
        }
        return httpUrl;
    }

    private String fetchString(Request request, Map<String, String> params, ObservableEmitter<?> emitter)
            throws IOException {
        Call call = client().newCall(request);
        emitter.setCancellable(call::cancel);
        logRequest(request, params);
        long start = System.currentTimeMillis();
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            logResponse(response, start, text);
            if (!response.isSuccessful()) {
                throw new HttpStatusCodeException(response.code(), response.message(), request.url());
            }
            return text;
        } catch (IOException e) {
            if (!(e instanceof HttpStatusCodeException)) {
                log("<-- HTTP FAILED: " + request.url() + " " + e);
            }
            throw e;
        }
    }

    // ---- cache (RxHttpPlugins.setCache) ----

    /** The cache file of this request, or null when no cache is set up. */
    private File cacheFile(String fullUrl, Map<String, String> params) {
        File dir = RxHttpPlugins.getCacheDir();
        if (dir == null || RxHttpPlugins.getCacheMode() != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        Set<String> excluded = RxHttpPlugins.getExcludeCacheKeys();
        StringBuilder key = new StringBuilder(method).append(' ').append(fullUrl);
        char sep = '?';
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!excluded.contains(e.getKey())) {
                key.append(sep).append(e.getKey()).append('=').append(e.getValue());
                sep = '&';
            }
        }
        return new File(dir, md5Hex(key.toString()));
    }

    private static String md5Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readCache(File file) {
        synchronized (CACHE_LOCK) {
            if (!file.isFile()) {
                return null;
            }
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                file.setLastModified(System.currentTimeMillis());
                return text;
            } catch (IOException e) {
                return null;
            }
        }
    }

    /** Writes the body, then deletes the oldest files until the folder is within its maximum size. */
    private static void writeCache(File file, String body) {
        synchronized (CACHE_LOCK) {
            File dir = file.getParentFile();
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create directory " + dir);
                }
                File tmp = new File(dir, file.getName() + ".tmp");
                Files.write(tmp.toPath(), body.getBytes(StandardCharsets.UTF_8));
                if (!tmp.renameTo(file)) {
                    file.delete();
                    if (!tmp.renameTo(file)) {
                        tmp.delete();
                        throw new IOException("Cannot write " + file);
                    }
                }
            } catch (IOException | SecurityException e) {
                log("cache write failed: " + e);
                return;
            }
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            long total = 0;
            for (File f : files) {
                total += f.length();
            }
            long max = RxHttpPlugins.getCacheMaxSize();
            if (total <= max) {
                return;
            }
            List<File> oldestFirst = new ArrayList<>(Arrays.asList(files));
            oldestFirst.remove(file);
            oldestFirst.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            oldestFirst.add(file);
            for (File f : oldestFirst) {
                if (total <= max) {
                    break;
                }
                long length = f.length();
                if (f.delete()) {
                    total -= length;
                }
            }
        }
    }

    // ---- debug log (RxHttp.setDebug) ----

    private static void logRequest(Request request, Map<String, String> params) {
        if (sDebug) {
            log("--> " + request.method() + " " + request.url() + (params.isEmpty() ? "" : "\nparams: " + params));
        }
    }

    private static void logResponse(Response response, long start, String body) {
        if (sDebug) {
            log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                    + " (" + (System.currentTimeMillis() - start) + "ms)\n" + body);
        }
    }

    private static void log(String msg) {
        if (!sDebug) {
            return;
        }
        if (!sSegmentPrint || msg.length() <= LOG_SEGMENT) {
            Log.d(TAG, msg);
            return;
        }
        for (int i = 0; i < msg.length(); i += LOG_SEGMENT) {
            Log.d(TAG, msg.substring(i, Math.min(msg.length(), i + LOG_SEGMENT)));
        }
    }

    /** A response whose HTTP status is not 2xx. */
    private static final class HttpStatusCodeException extends IOException {
        HttpStatusCodeException(int code, String message, HttpUrl url) {
            super("HTTP " + code + " " + message + " " + url);
        }
    }
}
