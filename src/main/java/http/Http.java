/*
 * Every request goes through one shared client whose Dns is DnsListener. DnsListener answers from
 * results fed to onResult and otherwise asks the system resolver.
 */
package http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import dns.DnsResult;
import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's HTTP client; host names resolve through the DNS-over-HTTPS results first.
 */
public class Http {
    public static final OkHttpClient client = new OkHttpClient.Builder().dns(DnsListener.INSTANCE).build();

    public static Call request(String url, Headers headers, int timeoutMs) {
        // newBuilder shares the base client's pool and dispatcher, so the per-call timeout opens
        // no new connections; the timeout bounds the whole call.
        OkHttpClient timed = client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        return timed.newCall(new Request.Builder().url(url).headers(headers).build());
    }

    public static final class DnsListener implements Dns {
        public static final DnsListener INSTANCE = new DnsListener();
        /**
         * A concurrent map, since lookups run on OkHttp's threads while results may arrive from
         * elsewhere. A newer result for a host replaces the older one.
         */
        private final Map<String, List<InetAddress>> resolved = new ConcurrentHashMap<>();

        public void onResult(DnsResult result) {
            resolved.put(result.host, result.addresses);
        }

        @Override
        public List<InetAddress> lookup(String host) throws UnknownHostException {
            List<InetAddress> addresses = resolved.get(host);
            return addresses != null ? addresses : Dns.SYSTEM.lookup(host);
        }
    }
}
