// Stand-in (stubs/) for Minecraft's ScreenEffectRenderer: the first-person fire overlay while the player burns.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.loader.impl.Mixins;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class ScreenEffectRenderer {
    private static final TextureAtlasSprite FIRE = new TextureAtlasSprite();

    public static void renderScreenEffect(Minecraft minecraft, PoseStack poseStack, MultiBufferSource bufferSource) {
        if (minecraft.player.isOnFire()) renderFire(poseStack, bufferSource, FIRE);
    }

    private static void renderFire(PoseStack poseStack, MultiBufferSource bufferSource, TextureAtlasSprite sprite) {
        Mixins.call("HEAD", ScreenEffectRenderer.class, "renderFire", poseStack, bufferSource, sprite);
        for (int side = -1; side <= 1; side += 2) {
            poseStack.pushPose();
            // Minecraft also rotates each half of the fire overlay, but this stub only translates
            // it.
            poseStack.translate(side * 0.24f, -0.3f, 0.0f);
            bufferSource.draw("fire overlay", poseStack);
            poseStack.popPose();
        }
        Mixins.call("RETURN", ScreenEffectRenderer.class, "renderFire", poseStack, bufferSource, sprite);
    }
}
