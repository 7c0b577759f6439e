// Stand-in for RxHttpPlugins (rxhttp, RxHttp), not served by Maven Central: the answer cache the app sets up.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode;
    private static List<String> excludeCacheKeys = Arrays.asList();

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /** Request parameters left out of the cache key. */
    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = Arrays.asList(keys);
    }

    /** The file that keeps the answer to url with params, or null when no cache is set. */
    public static File cacheFile(String url, Map<String, String> params) {
        if (cacheDir == null || cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) return null;
        Map<String, String> key = new TreeMap<>(params);
        key.keySet().removeAll(excludeCacheKeys);
        return new File(cacheDir, Integer.toHexString((url + key).hashCode()));
    }

    /** Keeps body in file, then deletes the oldest answers while the cache is over its size. */
    public static void writeCache(File file, String body) throws IOException {
        cacheDir.mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        File[] files = cacheDir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) size += f.length();
        for (int i = 0; size > cacheMaxSize && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
