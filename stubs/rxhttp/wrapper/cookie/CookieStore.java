// Stand-in for CookieStore (rxhttp.wrapper.cookie, RxHttp), not served by Maven Central: an okhttp3 CookieJar kept in a file,
// one line per cookie: a url it belongs to, a tab, the cookie.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File file;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public CookieStore(File file) {
        this.file = file;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split("\t", 2);
                Cookie cookie = Cookie.parse(HttpUrl.get(parts[0]), parts[1]);
                if (cookie != null) put(cookie);
            }
        } catch (IOException | RuntimeException e) {
            // nothing kept yet
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) put(cookie);
        StringBuilder out = new StringBuilder();
        for (Cookie c : cookies.values()) {
            out.append(c.secure() ? "https://" : "http://").append(c.domain()).append(c.path()).append('\t').append(c).append('\n');
        }
        try {
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // kept in memory only
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie c : cookies.values()) {
            if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) result.add(c);
        }
        return result;
    }

    private void put(Cookie cookie) {
        cookies.put(cookie.name() + ";" + cookie.domain() + ";" + cookie.path(), cookie);
    }
}
