package com.callevex.torvaren.testsupport;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that leaves Apache HttpClient 4.5 (android-all holds a few old classes of it),
 * org.json, the replacement server and its holder to the plain class path, so the server is one per
 * JVM and tests can read its state.
 */
public class TorvarenTestRunner extends RobolectricTestRunner {

    public TorvarenTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.params.HttpConnectionParams")
                .doNotAcquirePackage("org.json.")
                .doNotAcquirePackage("com.torvaren.stubserver.")
                .doNotAcquireClass(SharedServer.class.getName())
                .build();
    }
}
