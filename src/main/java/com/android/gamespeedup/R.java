package com.android.gamespeedup;

public final class R {
}
