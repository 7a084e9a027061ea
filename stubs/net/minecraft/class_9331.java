// Stand-in for the game's DataComponentType: a key only.
package net.minecraft;

public final class class_9331<T> {}
