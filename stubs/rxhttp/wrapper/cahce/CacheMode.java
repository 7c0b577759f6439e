// Stand-in for CacheMode (rxhttp.wrapper.cahce, RxHttp), not served by Maven Central: only the members this app calls.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Ask the network; when that fails, answer from the cache if it holds the response. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
