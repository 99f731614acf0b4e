package app.net.tls;

/**
 * An immutable pair of request headers and a body factory.
 */
public final class ConnectionPair {

	public static final ConnectionPairCompanion Companion;
	public final RequestHeaders first;
	public final RequestBodyFactory second;

	static {
		Companion = new ConnectionPairCompanion();
	}

	public ConnectionPair(RequestHeaders first, RequestBodyFactory second) {
		this.first = first;
		this.second = second;
	}
}
