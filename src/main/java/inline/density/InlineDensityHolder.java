/*
 * Exposes one shared InlineDensityHolderCompanion instance as the static Companion.
 */
package inline.density;

public abstract class InlineDensityHolder {
	public static final InlineDensityHolderCompanion Companion = new InlineDensityHolderCompanion();
}
