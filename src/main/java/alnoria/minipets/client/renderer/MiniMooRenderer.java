/*
 * Draws the mini cow using the library's CowModel at 0.3 scale with a plain cow texture, and adds
 * red, blue and purple overlay layers, each gated by its own display-condition procedure. The
 * constructor wires the model and the three layers once. Per frame, m_5478_ supplies the base
 * texture, m_7546_ applies the uniform scale, and each layer then decides for itself whether to
 * redraw the model with its colour.
 */
package alnoria.minipets.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.procedures.MiniMooDisplayConditionBlueCowProcedure;
import alnoria.minipets.procedures.MiniMooDisplayConditionPurpleCowProcedure;
import alnoria.minipets.procedures.MiniMooDisplayConditionRedCowProcedure;

public class MiniMooRenderer extends MobRenderer<MiniMooEntity, CowModel<MiniMooEntity>> {
	public MiniMooRenderer(EntityRendererProvider.Context context) {
		// Uses the stock cow geometry baked from a ModelLayers entry rather than a custom model;
		// 0.16f is the shadow radius, smaller than the bat's 0.25f.
		super(context, new CowModel(context.m_174023_(ModelLayers.f_171284_)), 0.16f);
		// The layers are checked in the order red, blue, purple; a cow matching several conditions
		// gets each matching overlay drawn in that order on top of cow.png.
		this.m_115326_(new RenderLayer<MiniMooEntity, CowModel<MiniMooEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("mini_pets:textures/entities/redcow.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, MiniMooEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				if (MiniMooDisplayConditionRedCowProcedure.execute(entity)) {
					VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
					// The overlay reuses the parent's model and the same light value, so it
					// follows the base pose and brightness exactly; the 1f arguments apply no
					// tint.
					this.m_117386_().m_7695_(poseStack, vertexConsumer, light, LivingEntityRenderer.m_115338_(entity, 0.0F), 1f, 1f, 1f, 1f);
				}
			}
		});
		this.m_115326_(new RenderLayer<MiniMooEntity, CowModel<MiniMooEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("mini_pets:textures/entities/bluecow.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, MiniMooEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				if (MiniMooDisplayConditionBlueCowProcedure.execute(entity)) {
					VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
					this.m_117386_().m_7695_(poseStack, vertexConsumer, light, LivingEntityRenderer.m_115338_(entity, 0.0F), 1f, 1f, 1f, 1f);
				}
			}
		});
		this.m_115326_(new RenderLayer<MiniMooEntity, CowModel<MiniMooEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("mini_pets:textures/entities/purplecow.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, MiniMooEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				if (MiniMooDisplayConditionPurpleCowProcedure.execute(entity)) {
					VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
					this.m_117386_().m_7695_(poseStack, vertexConsumer, light, LivingEntityRenderer.m_115338_(entity, 0.0F), 1f, 1f, 1f, 1f);
				}
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(MiniMooEntity entity) {
		// Every mini cow shares this one base texture, so any colour variation comes only from the
		// layers above.
		return new ResourceLocation("mini_pets:textures/entities/cow.png");
	}

	@Override
	protected void m_7546_(MiniMooEntity entity, PoseStack poseStack, float partialTickTime) {
		// With 0.3 on each axis, a model part ten units long is drawn three units long, and the
		// overlays scale with it because they draw through the same pose stack.
		poseStack.m_85841_(0.3f, 0.3f, 0.3f);
	}
}
