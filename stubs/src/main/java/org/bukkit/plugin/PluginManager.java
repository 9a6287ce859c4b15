// Stand-in for the Bukkit server API: hands each event to the handlers registered for its type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Class<?>, List<Consumer<Event>>> handlers = new HashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new ArrayList<>()).add(event -> {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// As the host does: log it, and the event goes on as the handler left it.
						System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + plugin.getClass().getName() + ": " + e.getCause());
					}
				});
			}
		}
	}

	public void callEvent(Event event) {
		handlers.getOrDefault(event.getClass(), List.of()).forEach(handler -> handler.accept(event));
	}
}
