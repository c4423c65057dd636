package com.velmemex.mixin;

import com.velmemex.config.ModConfig;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hand-rendering offsets/scale. The two 'Hand Height' sliders raise or lower
 * each hand in first-person by translating the arm right after the vanilla
 * transform. The held-item scale is applied to the item itself at the start of
 * renderItem, for the first-person display contexts only, scaling it about its
 * own origin.
 */
@Mixin(ItemInHandRenderer.class)
public class ItemInHandRendererMixin {

    /**
     * At RETURN the offset stacks on top of the vanilla arm transform in the same pose.
     */
    @Inject(method = "applyItemArmTransform", at = @At("RETURN"))
    private void moveHand(PoseStack matrices, HumanoidArm arm, float equipProgress, CallbackInfo ci) {
        ModConfig cfg = ModConfig.get();
        float y = (arm == HumanoidArm.RIGHT) ? cfg.rightHandHeight : cfg.leftHandHeight;
        // A zero height leaves the pose untouched.
        if (y != 0.0f) {
            matrices.translate(0.0f, y, 0.0f);
        }
    }

    /**
     * At HEAD the scale wraps all of renderItem's own transforms, so the item shrinks or grows
     * about the pose origin it is handed. Only the two first-person contexts are touched; every
     * other context keeps 1.0 and skips the scale.
     */
    @Inject(method = "renderItem", at = @At("HEAD"))
    private void scaleHeldItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack matrices,
            SubmitNodeCollector submitNodeCollector, int light, CallbackInfo ci) {
        float scale = switch (context) {
            case ItemDisplayContext.FIRST_PERSON_RIGHT_HAND -> ModConfig.get().rightHandItemScale;
            case ItemDisplayContext.FIRST_PERSON_LEFT_HAND -> ModConfig.get().leftHandItemScale;
            default -> 1.0f;
        };
        if (scale != 1.0f) {
            matrices.scale(scale, scale, scale);
        }
    }
}
