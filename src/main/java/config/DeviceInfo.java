/*
 * Gathers device identifiers at construction. The field initializers read the model and the two
 * interface MACs, then the constructor reads ANDROID_ID into fallback, which sign appends to the
 * text before hashing.
 */
package config;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.MessageDigest;

/**
 * The device's title, its Wi-Fi and LAN MAC addresses (empty when absent) and the request signer.
 */
public class DeviceInfo {
    public String title = Build.MODEL;
    public String wifiMac = mac("wlan0");
    public String lanMac = mac("eth0");
    public String fallback;

    public DeviceInfo(Context context) {
        fallback = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Formats the hardware address as lower-case hex pairs joined by colons, e.g. bytes 0A 1B give
     * "0a:1b". A missing interface or address throws inside the try and yields an empty string.
     */
    private static String mac(String name) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : NetworkInterface.getByName(name).getHardwareAddress()) {
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The hex MD5 of the text and this device's id, sent as the sessionid header.
     */
    public String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + fallback).getBytes("UTF-8"));
            // Signum 1 keeps the digest positive, and %032x restores leading zeros, so the result
            // is always 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
