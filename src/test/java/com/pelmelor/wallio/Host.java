package com.pelmelor.wallio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The part of the device and of the host around the app under Robolectric: the device's networks,
 * the main looper that Volley delivers on, and the stand-in's log of the requests it served.
 */
final class Host {

    /** Sets both the WIFI and the MOBILE network of the device connected, or both disconnected. */
    static void network(boolean connected) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
        for (int type : types) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(connectivityManager).setNetworkInfo(type, info);
        }
    }

    /** Runs the main looper until the condition holds, for 20 seconds at most. */
    static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last request that the stand-in served, of those whose line holds the given text. */
    static String lastRequest(String containing) {
        try {
            List<String> lines = Files.readAllLines(Paths.get("target/stub/requests.log"));
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).contains(containing)) {
                    return lines.get(i);
                }
            }
            return "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
