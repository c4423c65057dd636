package com.velmemex.mixin;

import com.velmemex.config.ModConfig;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The 'Fire Height' slider raises or lowers the first-person fire overlay; the
 * pose is pushed before the overlay is drawn and popped once it is done.
 */
@Mixin(ScreenEffectRenderer.class)
public class ScreenEffectRendererMixin {

    @Inject(method = "renderFire", at = @At("HEAD"))
    private static void moveFire(PoseStack poseStack, MultiBufferSource bufferSource, TextureAtlasSprite sprite, CallbackInfo ci) {
        // Paired with the pop at RETURN; without it, the offset would carry into everything drawn
        // after the fire overlay.
        poseStack.pushPose();
        // Moves along Y only, by the raw slider value; 0 leaves the overlay where the game puts
        // it.
        poseStack.translate(0.0f, ModConfig.get().fireHeight, 0.0f);
    }

    @Inject(method = "renderFire", at = @At("RETURN"))
    private static void restoreFire(PoseStack poseStack, MultiBufferSource bufferSource, TextureAtlasSprite sprite, CallbackInfo ci) {
        poseStack.popPose();
    }
}
