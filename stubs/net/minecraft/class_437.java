// Stand-in for the game's Screen: only whether one is open matters here.
package net.minecraft;

public class class_437 {}
