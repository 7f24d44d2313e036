/*
 * Routes every http and https URL the app opens to an in-memory connection, so tests control each
 * answer and can inspect what was sent. The two static fields are shared between the test thread
 * and the app's request threads: tests set failure before the request is made and read requests
 * afterwards. install() resets both fields and must run before the activity starts. until() lets a
 * test wait for background requests.
 */
package com.lantaTor.game;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

// Answers the app's HTTP(S) requests inside the test: records "METHOD url body" and answers 200 or throws.
final class FakeHttp extends URLStreamHandler implements URLStreamHandlerFactory {
    /**
     * Copy-on-write because request threads append while the test thread reads.
     */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a value set on the test thread is seen by request threads; an IOException is
     * thrown as is, and anything else is cast to RuntimeException.
     */
    static volatile Exception failure;

    static void install() {
        try {
            // A second registration throws an Error, but the first factory is the same class
            // reading the same statics, so the reset below still applies.
            URL.setURLStreamHandlerFactory(new FakeHttp());
        } catch (Error alreadySet) {
            // one factory a JVM: the first test's stays
        }
        requests.clear();
        failure = null;
    }

    // Runs the main looper until the condition holds (the app's request threads post to it).
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, without failing; the caller's
        // next assertion reports a timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        // Returning null leaves every other protocol to the JVM's default handlers.
        return protocol.startsWith("http") ? this : null;
    }

    @Override
    protected URLConnection openConnection(URL url) {
        return new HttpURLConnection(url) {
            final ByteArrayOutputStream body = new ByteArrayOutputStream();

            @Override public void connect() {}
            @Override public void disconnect() {}
            @Override public boolean usingProxy() { return false; }
            @Override public OutputStream getOutputStream() { return body; }

            @Override
            public int getResponseCode() throws IOException {
                requests.add(method + " " + url + " " + body);
                if (failure instanceof IOException) throw (IOException) failure;
                if (failure != null) throw (RuntimeException) failure;
                return 200;
            }
        };
    }
}
