// Stand-in for RxHttpFormParam (rxhttp.wrapper.param, RxHttp's generated form request class), not served by Maven Central: only the members this app calls.
package rxhttp.wrapper.param;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String url) {
        super("POST", url);
    }

    /** A form field; null is sent as "". */
    @Override
    public RxHttpFormParam add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    @Override
    Request buildRequest(HttpUrl url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
