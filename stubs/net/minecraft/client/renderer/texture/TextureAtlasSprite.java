// Stand-in (stubs/) for Minecraft's TextureAtlasSprite: a texture, of which nothing is drawn here.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {}
