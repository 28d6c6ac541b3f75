// Stand-in for Capacitor's annotation that marks a plugin method the web side may call.
package com.getcapacitor;

public @interface PluginMethod {
}
