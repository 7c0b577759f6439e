// Stand-in for CookieStore (rxhttp.wrapper.cookie, RxHttp), not served by Maven Central: only the members this app calls.
package rxhttp.wrapper.cookie;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies kept in memory and in {@code file}, one line per cookie: the url it came from, a tab,
 * {@code cookie.toString()}. Without a usable file the cookies live in memory only.
 */
public class CookieStore implements CookieJar {
    private final File file;
    private final List<Entry> entries = new ArrayList<>();

    public CookieStore(File file) {
        this.file = file == null || file.getParentFile() == null ? null : file;
        load();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            removeSame(cookie);
            if (cookie.expiresAt() > now) {
                entries.add(new Entry(url.toString(), cookie));
            }
        }
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        boolean removed = false;
        for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next().cookie;
            if (cookie.expiresAt() <= now) {
                it.remove();
                removed = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (removed) {
            save();
        }
        return result;
    }

    /** Drops a stored cookie with the same name, domain and path (a new one replaces it). */
    private void removeSame(Cookie cookie) {
        for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
            Cookie old = it.next().cookie;
            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                    && old.path().equals(cookie.path())) {
                it.remove();
            }
        }
    }

    private void load() {
        if (file == null || !file.isFile()) {
            return;
        }
        long now = System.currentTimeMillis();
        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                if (tab <= 0) {
                    continue;
                }
                String url = line.substring(0, tab);
                HttpUrl httpUrl = HttpUrl.parse(url);
                Cookie cookie = httpUrl == null ? null : Cookie.parse(httpUrl, line.substring(tab + 1));
                if (cookie != null && cookie.expiresAt() > now) {
                    removeSame(cookie);
                    entries.add(new Entry(url, cookie));
                }
            }
        } catch (IOException | RuntimeException e) {
            // unreadable file: start with what was read
        }
    }

    private void save() {
        if (file == null) {
            return;
        }
        try {
            File parent = file.getParentFile();
            if (!parent.isDirectory() && !parent.mkdirs()) {
                return;
            }
            try (BufferedWriter writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                for (Entry entry : entries) {
                    writer.write(entry.url);
                    writer.write('\t');
                    writer.write(entry.cookie.toString());
                    writer.newLine();
                }
            }
        } catch (IOException | SecurityException e) {
            // unwritable file: the cookies stay in memory
        }
    }

    private static final class Entry {
        final String url;
        final Cookie cookie;

        Entry(String url, Cookie cookie) {
            this.url = url;
            this.cookie = cookie;
        }
    }
}
