// Stand-in for Capacitor's bridge.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class BridgeActivity extends Activity {
    private final Set<Class<? extends Plugin>> pluginClasses = new LinkedHashSet<>();
    private final Map<String, Plugin> plugins = new HashMap<>();

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        pluginClasses.add(pluginClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            for (Class<? extends Plugin> pluginClass : pluginClasses) {
                Plugin plugin = pluginClass.getConstructor().newInstance();
                plugin.activity = this;
                plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Test-only entry point. Capacitor's BridgeActivity has no callPlugin, and real calls arrive
     * from JavaScript through its Bridge rather than by direct reflection.
     */
    public PluginCall callPlugin(String pluginName, String methodName) throws ReflectiveOperationException {
        Plugin plugin = plugins.get(pluginName);
        PluginCall call = new PluginCall();
        plugin.getClass().getMethod(methodName, PluginCall.class).invoke(plugin, call);
        return call;
    }
}
