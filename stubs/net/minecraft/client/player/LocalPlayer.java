// Stand-in (stubs/) for Minecraft's LocalPlayer: the player this client plays as.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /**
     * Fixed name and stats, unlike Minecraft's player, whose name comes from its profile.
     */
    public LocalPlayer() { super("Player", 20.0f, 20.0f, 20); }
}
