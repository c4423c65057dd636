// Stand-in (stubs/) for Minecraft's InputConstants: the kinds of input a key mapping listens to.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /**
     * Only KEYSYM and MOUSE here; Minecraft's enum also has SCANCODE.
     */
    public enum Type { KEYSYM, MOUSE }
}
