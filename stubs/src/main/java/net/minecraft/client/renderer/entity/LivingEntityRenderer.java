// Stand-in for the host's LivingEntityRenderer: scales, draws the base texture, then each layer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M f_115290_;
	protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); f_115290_ = model; }

	public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

	@Override
	public M m_7200_() { return f_115290_; }

	/**
	 * A fixed value with both arguments ignored, unlike Minecraft, which encodes the white flash
	 * and hurt or death state.
	 */
	public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) { return 655360; }

	protected void m_7546_(T entity, PoseStack poseStack, float partialTickTime) {}

	public void render(T entity, PoseStack poseStack, MultiBufferSource buffers) {
		m_7546_(entity, poseStack, 0);
		// Never runs the model's animation setup, which Minecraft's render calls first.
		f_115290_.m_7695_(poseStack, buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), 15728880, m_115338_(entity, 0), 1, 1, 1, 1);
		for (RenderLayer<T, M> layer : f_115291_)
			layer.m_6494_(poseStack, buffers, 15728880, entity, 0, 0, 0, 0, 0, 0);
	}
}
