// Stand-in for Forge's ParallelDispatchEvent: queued work runs at once, as there is one thread.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
	public void enqueueWork(Runnable work) { work.run(); }
}
