// Stand-in for the game's PlayerRideableJumping: a mount that jumps, a type only.
package net.minecraft;

public interface class_1316 {}
