/*
 * Keeps one downloaded stream on disk and reports whether that copy is still fresh. The file is
 * named after the hash code of the cache key and sits in the storage cache directory. Callers set
 * a key, ask isStale, then either read the copy with openStream or write a new one with save.
 * isStale and save act only while enabled is true.
 */
package com.android.game.analytics.network.cache;

import com.android.game.analytics.util.StoragePaths;
import com.android.game.analytics.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCache {
	private String cacheDir;

	// default one day
	private long maxAge;

	private String cacheKey;

	private boolean enabled;

	public FileCache() {
		maxAge = 24 * 3600 * 1000;
		enabled = false;
		cacheDir = StoragePaths.cacheDir;
		cacheKey = null;
		enabled = false;
	}

	public final String getCacheDir() {
		return cacheDir;
	}

	public final void setCacheKey(String key) {
		cacheKey = key;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final String getCacheKey() {
		return cacheKey;
	}

	/**
	 * Returns false only when caching is enabled, a key is set and the file is at most maxAge old;
	 * an older file is deleted. For example, a 25-hour-old file is 90,000,000 ms old, which
	 * exceeds 86,400,000, so it is removed. Math.abs also counts a modification time in the future
	 * as age.
	 */
	public final boolean isStale() {
		boolean stale = true;
		File cacheFile = getCacheFile();
		if (cacheFile != null && enabled) {
			if (cacheFile.exists()) {
				if (Math.abs(System.currentTimeMillis() - cacheFile.lastModified()) > maxAge) {
					cacheFile.delete();
				} else {
					stale = false;
				}
			}
		}
		return stale;
	}

	/**
	 * Replaces any earlier copy. It does nothing when the stream is null, no key is set or caching
	 * is disabled, and it leaves the input stream open for the caller.
	 */
	public final void save(InputStream in) throws IOException {
		File cacheFile = getCacheFile();
		if (in != null && cacheFile != null && enabled) {
			if (cacheFile.exists()) {
				cacheFile.delete();
			}
			OutputStream out = new FileOutputStream(cacheFile);
			StreamUtils.copyStream(in, out);
			out.close();
		}
	}

	/**
	 * Checks neither the key nor enabled, so call it only after setting a key, typically once
	 * isStale has returned false.
	 */
	public final InputStream openStream() throws FileNotFoundException {
		File cacheFile = getCacheFile();
		return new FileInputStream(cacheFile);
	}

	public final void deleteCache() {
		File cacheFile = getCacheFile();
		if (cacheFile != null && cacheFile.exists()) {
			cacheFile.delete();
		}
	}

	private File getCacheFile() {
		File cacheFile = null;
		if (cacheKey != null) {
			// The name is the key's hashCode in decimal, so two keys with equal hash codes share
			// one file.
			cacheFile = new File(StoragePaths.cacheDir + File.separator + cacheKey.hashCode());
		}
		return cacheFile;
	}

}
