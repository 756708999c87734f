/*
 * Callbacks for screen messages and for DNS-over-HTTPS lookup results.
 */
package listener;

import dns.DnsResult;
import message.MessageEvent;

public interface MessageListener {
    void onMessage(MessageEvent event);

    void onDohResult(DnsResult dnsResult);
}
