package com.velmemex.mixin;

import com.velmemex.client.InfoViewClient;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.input.MouseButtonInfo;
import org.lwjgl.glfw.GLFW;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Counts each press of the left mouse button, in the world or on a screen, for the CPS line. */
@Mixin(MouseHandler.class)
public class MouseHandlerMixin {

    /**
     * At HEAD, so the press is counted whether or not a screen is open, and before the screen
     * handles it.
     */
    @Inject(method = "onButton", at = @At("HEAD"))
    private void countClick(long window, MouseButtonInfo buttonInfo, int action, CallbackInfo ci) {
        // Only presses count; counting releases too would double each click.
        if (action == GLFW.GLFW_PRESS && buttonInfo.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            InfoViewClient.CPS_COUNTER.record();
        }
    }
}
