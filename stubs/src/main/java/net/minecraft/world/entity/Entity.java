// Stand-in for the host's Entity: position, identity, synched data, name, capabilities, saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;

public abstract class Entity implements ICapabilityProvider {
	private final EntityType<?> type;
	private final List<ICapabilityProvider> capabilities;
	protected final SynchedEntityData f_19804_ = new SynchedEntityData();
	private Level level;
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private Component customName;
	private boolean removed;
	private boolean capabilitiesValid = true;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		m_8097_();
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
		MinecraftForge.EVENT_BUS.post(event);
		capabilities = event.providers;
	}

	protected void m_8097_() {}

	public SynchedEntityData m_20088_() { return f_19804_; }

	public EntityType<?> m_6095_() { return type; }

	public Level m_9236_() { return level; }

	public UUID m_20148_() { return uuid; }

	public void setUUID(UUID uuid) { this.uuid = uuid; }

	public String m_20149_() { return uuid.toString(); }

	public double m_20185_() { return x; }

	public double m_20186_() { return y; }

	public double m_20189_() { return z; }

	public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

	public double m_20238_(Vec3 point) { return (x - point.x()) * (x - point.x()) + (y - point.y()) * (y - point.y()) + (z - point.z()) * (z - point.z()); }

	public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; }

	public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

	public float m_146908_() { return yRot; }

	public float m_146909_() { return xRot; }

	public Vec3 m_20184_() { return deltaMovement; }

	public void m_20256_(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

	public void m_6593_(@Nullable Component name) { customName = name; }

	@Nullable
	public Component m_7770_() { return customName; }

	public Component m_5446_() { return customName != null ? customName : type.m_20676_(); }

	public void m_146870_() { removed = true; level.entities().remove(this); }

	public boolean m_213877_() { return removed; }

	public boolean m_6084_() { return !removed; }

	public void m_8119_() { m_6075_(); }

	public void m_6075_() {}

	protected void m_7380_(CompoundTag tag) {}

	protected void m_7378_(CompoundTag tag) {}

	/**
	 * Writes UUID as a string and X, Y, Z as separate doubles, while Minecraft stores Pos and
	 * Motion lists, rotation, a UUID int array and CustomName as JSON text.
	 */
	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("UUID", m_20149_());
		tag.m_128347_("X", x);
		tag.m_128347_("Y", y);
		tag.m_128347_("Z", z);
		if (customName != null)
			tag.m_128359_("CustomName", customName.getString());
		m_7380_(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		// A tag without UUID gives an empty string, so UUID.fromString throws here, while
		// Minecraft keeps the current UUID when none is saved.
		uuid = UUID.fromString(tag.m_128461_("UUID"));
		m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
		if (tag.m_128441_("CustomName"))
			customName = Component.m_237113_(tag.m_128461_("CustomName"));
		m_7378_(tag);
	}

	@Nullable
	public Entity changeDimension(ServerLevel destination) {
		if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, destination.dimension())))
			return null;
		level.entities().remove(this);
		level = destination;
		destination.m_7967_(this);
		return this;
	}

	public void invalidateCaps() { capabilitiesValid = false; }

	public void reviveCaps() { capabilitiesValid = true; }

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
		for (ICapabilityProvider provider : capabilitiesValid ? capabilities : List.<ICapabilityProvider>of()) {
			LazyOptional<T> found = provider.getCapability(capability, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}
}
