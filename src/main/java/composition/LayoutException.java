/*
 * A checked exception that stores its message in a public field and returns that field from
 * getMessage.
 */
package composition;

public final class LayoutException extends Exception {
	public final String message;

	public LayoutException(String message) {
		super(message);
		this.message = message;
	}

	@Override
	public final String getMessage() {
		return this.message;
	}
}
