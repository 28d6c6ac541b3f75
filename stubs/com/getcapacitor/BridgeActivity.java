// Stand-in for Capacitor's BridgeActivity; callPluginMethod is the call that the web side makes.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeActivity extends Activity {
    private final List<Class<? extends Plugin>> pluginClasses = new ArrayList<>();
    private final Map<String, Plugin> plugins = new HashMap<>();

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        pluginClasses.add(pluginClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            try {
                Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
                plugin.context = this;
                plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The public BridgeActivity has no such method; there, calls arrive from the WebView through
     * the Bridge.
     */
    public void callPluginMethod(String pluginName, String methodName, PluginCall call) throws ReflectiveOperationException {
        Plugin plugin = plugins.get(pluginName);
        try {
            plugin.getClass().getMethod(methodName, PluginCall.class).invoke(plugin, call);
        } catch (InvocationTargetException e) {
            call.reject(e.getCause().getMessage());
        }
    }
}
