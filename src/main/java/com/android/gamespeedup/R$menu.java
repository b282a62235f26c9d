package com.android.gamespeedup;

/**
 * Type byte 0x0C: main = 2131492864 = 0x7F0C0000, entry 0.
 */
public final class R$menu {
    public static final int main = 2131492864;
}
