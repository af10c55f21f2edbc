package net.valmedex;

/**
 * The placement an IronSource rewarded video was shown for, handed with its reward and click events.
 */
public class IronSourcePlacement {

	private final String placementName;

	public IronSourcePlacement(final String placementName) {
		this.placementName = placementName;
	}

	@Override
	public String toString() {
		return placementName;
	}
}
