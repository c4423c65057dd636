// Stand-in (stubs/) for Minecraft's Registry: gives each registered value its id.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface Registry<T> {
    Identifier getKey(T value);
}
