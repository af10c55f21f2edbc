package net.valmedex;

/**
 * The placement an IronSource rewarded video was shown for, handed with its reward and click events.
 */
public class AdValue {

	private final String placementName;

	public AdValue(final String placementName) {
		this.placementName = placementName;
	}

	@Override
	public String toString() {
		return placementName;
	}
}
