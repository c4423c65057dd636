// Stand-in (stubs/) for Minecraft's MultiBufferSource: records what is drawn, with the pose it is drawn with.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class MultiBufferSource {
    public final List<String> drawn = new ArrayList<>();

    public void draw(String what, PoseStack poseStack) {
        Matrix4f pose = poseStack.last().pose();
        Vector3f scale = pose.getScale(new Vector3f());
        drawn.add(String.format("%s at %.2f, %.2f, %.2f scale %.2f", what, pose.m30(), pose.m31(), pose.m32(), scale.x));
    }
}
