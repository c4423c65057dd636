// Stand-in (stubs/) for Minecraft's SubmitNodeCollector: takes the items drawn in hand, recording their poses.
package net.minecraft.client.renderer;

public class SubmitNodeCollector extends MultiBufferSource {}
