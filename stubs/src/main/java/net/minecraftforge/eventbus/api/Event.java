// Stand-in for Forge's Event: cancelling and results, where an event allows them.
package net.minecraftforge.eventbus.api;

public class Event {
	private boolean canceled;
	private Result result = Result.DEFAULT;

	public boolean isCancelable() { return false; }

	public boolean isCanceled() { return canceled; }

	public void setCanceled(boolean canceled) {
		if (!isCancelable())
			throw new UnsupportedOperationException("Attempted to cancel an uncancelable event " + getClass().getName());
		this.canceled = canceled;
	}

	public boolean hasResult() { return false; }

	public void setResult(Result result) { this.result = result; }

	public enum Result {
		DENY, DEFAULT, ALLOW
	}
}
