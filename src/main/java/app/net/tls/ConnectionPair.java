/*
 * Holds an immutable pair of part headers and a request body, and exposes OkHttp's
 * MultipartBody.Part companion as a static alias.
 */
package app.net.tls;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ConnectionPair {

	public static final MultipartBody.Part.Companion Companion;
	public final Headers first;
	public final RequestBody second;

	static {
		Companion = MultipartBody.Part.Companion;
	}

	public ConnectionPair(Headers first, RequestBody second) {
		this.first = first;
		this.second = second;
	}
}
