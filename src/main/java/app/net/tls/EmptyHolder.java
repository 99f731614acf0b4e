/*
 * Declares an empty final class with no fields or methods.
 */
package app.net.tls;

public final class EmptyHolder {
}
