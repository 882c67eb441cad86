/*
 * Draws the mini bat at half size with a base bat texture, then lets three extra render layers
 * repaint the same model with a blue, red or yellow texture whenever the matching
 * display-condition procedure accepts the entity. The constructor builds the model and registers
 * the layers once. On each frame the draw takes the base texture from m_5478_, applies the 0.5
 * factor in m_7546_, and then visits the layers in the order they were added.
 */
package alnoria.minipets.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

import alnoria.minipets.client.model.Modelbat;
import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.procedures.MiniBatDisplayConditionBlueBatProcedure;
import alnoria.minipets.procedures.MiniBatDisplayConditionRedBatProcedure;
import alnoria.minipets.procedures.MiniBatDisplayConditionYellowBatProcedure;

public class MiniBatRenderer extends MobRenderer<MiniBatEntity, Modelbat<MiniBatEntity>> {
	public MiniBatRenderer(EntityRendererProvider.Context context) {
		// The model is built from the Modelbat layer location, and 0.25f is the shadow radius
		// passed to MobRenderer.
		super(context, new Modelbat(context.m_174023_(Modelbat.LAYER_LOCATION)), 0.25f);
		// Each layer checks its own procedure on its own, so if several return true, more than one
		// coloured texture is drawn over the base in the same frame, in registration order; if
		// none do, only bat.png shows.
		this.m_115326_(new RenderLayer<MiniBatEntity, Modelbat<MiniBatEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("mini_pets:textures/entities/batblue.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, MiniBatEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				if (MiniBatDisplayConditionBlueBatProcedure.execute(entity)) {
					VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
					// Reuses the parent renderer's model, already posed for this frame, so the
					// overlay lines up with the base; the four 1f values leave colour and alpha
					// unchanged.
					this.m_117386_().m_7695_(poseStack, vertexConsumer, light, LivingEntityRenderer.m_115338_(entity, 0.0F), 1f, 1f, 1f, 1f);
				}
			}
		});
		this.m_115326_(new RenderLayer<MiniBatEntity, Modelbat<MiniBatEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("mini_pets:textures/entities/batred.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, MiniBatEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				if (MiniBatDisplayConditionRedBatProcedure.execute(entity)) {
					VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
					this.m_117386_().m_7695_(poseStack, vertexConsumer, light, LivingEntityRenderer.m_115338_(entity, 0.0F), 1f, 1f, 1f, 1f);
				}
			}
		});
		this.m_115326_(new RenderLayer<MiniBatEntity, Modelbat<MiniBatEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("mini_pets:textures/entities/batyellow.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, MiniBatEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				if (MiniBatDisplayConditionYellowBatProcedure.execute(entity)) {
					VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
					this.m_117386_().m_7695_(poseStack, vertexConsumer, light, LivingEntityRenderer.m_115338_(entity, 0.0F), 1f, 1f, 1f, 1f);
				}
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(MiniBatEntity entity) {
		// The path is fixed, so every bat gets the same base texture whatever its state; a new
		// ResourceLocation is built on each call.
		return new ResourceLocation("mini_pets:textures/entities/bat.png");
	}

	@Override
	protected void m_7546_(MiniBatEntity entity, PoseStack poseStack, float partialTickTime) {
		// Applied to the pose stack before the model is drawn, so a model part two units long ends
		// up one unit long; the colour layers share this stack and shrink with it.
		poseStack.m_85841_(0.5f, 0.5f, 0.5f);
	}
}
