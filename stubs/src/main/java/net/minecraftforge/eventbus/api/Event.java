// Stand-in for Forge's Event: only events marked @Cancelable can be cancelled.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!getClass().isAnnotationPresent(Cancelable.class))
            throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event " + getClass());
        canceled = cancel;
    }
}
