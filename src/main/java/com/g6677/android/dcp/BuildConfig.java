package com.g6677.android.dcp;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
