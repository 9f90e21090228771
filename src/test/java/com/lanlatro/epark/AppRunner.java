package com.lanlatro.epark;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric's runner, with the replacement servers started (in the test's sandbox) before the
 * application is created, so that the Application's set-up already points the app at them.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Called on the sandbox's own copy of AppHost, so the servers live in the test's class
        // loader. It comes before super.beforeTest creates the Application.
        sandbox.bootstrappedClass(AppHost.class).getMethod("startServers").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
