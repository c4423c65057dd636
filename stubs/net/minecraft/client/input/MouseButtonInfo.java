// Stand-in (stubs/) for Minecraft's MouseButtonInfo: which mouse button, with which modifier keys.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {}
