package com.mopub.sdk;

public final class R {

	private R() {
	}

}
