/*
 * Holds the fallback version shown when the version resource cannot be read.
 */
package com.evrenix.d20pro.updater;

final class D20UpdaterVersion {
	static final String VERSION = "?";
}
