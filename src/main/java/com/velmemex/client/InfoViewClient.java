/*
 * Sets up the client side: it loads the config, registers the M and N key mappings under one
 * "infoview" category, and adds a handler that runs at the end of every client tick. That handler
 * updates the looking-at tracker and then turns the two settings screens on or off. The HUD
 * renderer is added last among HUD elements. The two counters are static, so they are shared for
 * the whole client session.
 */
package com.velmemex.client;

import com.velmemex.config.ModConfig;
import com.velmemex.gui.FirstPersonViewScreen;
import com.velmemex.gui.InfoViewScreen;
import com.velmemex.hud.ActionCounter;
import com.velmemex.hud.InfoHudRenderer;
import com.velmemex.hud.LookingAtTracker;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

public class InfoViewClient implements ClientModInitializer {

    /**
     * Shared counters that live as long as the client. Nothing in this class feeds or reads them,
     * so other code reaches them through these static fields.
     */
    public static final ActionCounter CPS_COUNTER = new ActionCounter();
    public static final ActionCounter BPS_COUNTER = new ActionCounter();

    private static KeyMapping menuKey;
    private static KeyMapping viewMenuKey;

    @Override
    public void onInitializeClient() {
        // Loaded first, so the config is in place before the tick handler and HUD renderer
        // registered below can run.
        ModConfig.load();

        KeyMapping.Category category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath("infoview", "controls")
        );

        menuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.infoview.menu",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_M,
                category
        ));
        viewMenuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.infoview.view_menu",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_N,
                category
        ));

        // The tracker is updated before any key handling, once every tick, whether or not a screen
        // is open.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            LookingAtTracker.update(client);

            // The while loop drains every press queued since the last tick, so two quick presses
            // open and then close the screen in one tick. A key only opens its screen when no
            // screen is shown, and only closes its own screen. While any other screen is open, the
            // press is used up and ignored.
            while (menuKey.consumeClick()) {
                if (client.screen == null) {
                    client.setScreen(new InfoViewScreen());
                } else if (client.screen instanceof InfoViewScreen) {
                    client.setScreen(null);
                }
            }
            while (viewMenuKey.consumeClick()) {
                if (client.screen == null) {
                    client.setScreen(new FirstPersonViewScreen());
                } else if (client.screen instanceof FirstPersonViewScreen) {
                    client.setScreen(null);
                }
            }
        });

        // Added with addLast, so this element is drawn after the HUD elements registered before
        // it.
        HudElementRegistry.addLast(
                Identifier.fromNamespaceAndPath("infoview", "hud"),
                InfoHudRenderer::render
        );
    }
}
