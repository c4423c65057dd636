// Stand-in (stubs/) for Minecraft's DeltaTracker: the frame's partial tick, always whole here.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() {};
}
