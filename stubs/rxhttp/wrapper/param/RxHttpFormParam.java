// Stand-in for RxHttpFormParam (rxhttp.wrapper.param, RxHttp's generated form request class), not served by Maven Central:
// a request that posts its parameters as a form.
package rxhttp.wrapper.param;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String url) {
        super(url);
    }

    @Override
    Request request() {
        // This stub always sends a url-encoded form, unlike RxHttp, whose form request can switch
        // to a multipart body when files are added.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
