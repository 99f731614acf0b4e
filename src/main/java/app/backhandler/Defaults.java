/*
 * Single shared Provider wrapping a DependencyProvider constructed with 3.
 */
package app.backhandler;

import app.di.DependencyProvider;

import runtime.Provider;

public abstract class Defaults {
    public static final Provider DEFAULTS = new Provider(new DependencyProvider(3));
}
