// Stand-in (stubs/) for Minecraft's ItemInHandRenderer: each hand gets the arm's transform, then its item is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.loader.impl.Mixins;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    /**
     * Both hands always get these fixed items, and the equip progress is always zero, while
     * Minecraft renders what the player actually holds.
     */
    private static final ItemStack MAIN_HAND = new ItemStack(new Item(Identifier.parse("iron_sword")));
    private static final ItemStack OFF_HAND = new ItemStack(new Item(Identifier.parse("torch")));

    public void renderHandsWithItems(PoseStack poseStack, SubmitNodeCollector collector, LocalPlayer player) {
        for (HumanoidArm arm : HumanoidArm.values()) {
            boolean right = arm == HumanoidArm.RIGHT;
            poseStack.pushPose();
            applyItemArmTransform(poseStack, arm, 0.0f);
            renderItem(player, right ? MAIN_HAND : OFF_HAND,
                    right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                    poseStack, collector, 0xF000F0);
            poseStack.popPose();
        }
    }

    private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm, float equipProgress) {
        Mixins.call("HEAD", ItemInHandRenderer.class, "applyItemArmTransform", poseStack, arm, equipProgress);
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;
        poseStack.translate(side * 0.56f, -0.52f + equipProgress * -0.6f, -0.72f);
        Mixins.call("RETURN", ItemInHandRenderer.class, "applyItemArmTransform", poseStack, arm, equipProgress);
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector, int light) {
        Object[] args = {entity, stack, context, poseStack, submitNodeCollector, light};
        Mixins.call("HEAD", ItemInHandRenderer.class, "renderItem", args);
        submitNodeCollector.draw(context + " " + stack.getItem(), poseStack);
        Mixins.call("RETURN", ItemInHandRenderer.class, "renderItem", args);
    }
}
