// Stand-in for Forge's event bus: listeners by event class; post answers whether the event was cancelled.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<?>>> listeners = new CopyOnWriteArrayList<>();

    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(Map.entry(type, listener));
    }

    public void unregister(Object listener) {
        listeners.removeIf(entry -> entry.getValue() == listener);
    }

    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            method.setAccessible(true);
            addListener((Class) method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(isClass ? null : target, event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public boolean post(Event event) {
        // Every matching listener runs in the order it was added, even after the event is
        // cancelled; Forge orders listeners by priority and skips cancelled events for listeners
        // not marked to receive them.
        for (Map.Entry<Class<?>, Consumer<?>> entry : listeners)
            if (entry.getKey().isInstance(event)) ((Consumer<Event>) entry.getValue()).accept(event);
        return event.isCanceled();
    }
}
