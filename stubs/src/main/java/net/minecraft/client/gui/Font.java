// Stand-in for the host's Font: text is not drawn.
package net.minecraft.client.gui;

/**
 * Empty, whereas the game's Font measures and draws text.
 */
public class Font {}
