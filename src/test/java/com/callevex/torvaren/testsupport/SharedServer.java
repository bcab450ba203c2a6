package com.callevex.torvaren.testsupport;

import com.torvaren.stubserver.StubServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Starts the replacement server once per JVM on a free loopback port and points the app at it. */
public final class SharedServer {

    private static StubServer server;

    private SharedServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("torvaren.server", server.baseUrl());
        }
        return server;
    }
}
