package com.galbenia.logoquiz;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
