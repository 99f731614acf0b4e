/*
 * Interface carrying a companion instance and a shared CodecRenderer of kind 1.
 */
package app.net.tls;

public interface OperationSet {

	public static final OperationSetCompanion Companion = OperationSetCompanion.INSTANCE;
	public static final CodecRenderer RENDERER_1 = new CodecRenderer(1);
}
