// Stand-in for the host's VertexConsumer: nothing is drawn into it.
package com.mojang.blaze3d.vertex;

/**
 * The game's interface has vertex methods; this one declares none.
 */
public interface VertexConsumer {}
