/*
 * Interface carrying a companion instance and a shared CodecRenderer of kind 0.
 */
package app.net.tls;

public interface ProfileOperation {

	public static final ProfileOperationCompanion Companion = ProfileOperationCompanion.INSTANCE;
	public static final CodecRenderer RENDERER_0 = new CodecRenderer(0);
}
