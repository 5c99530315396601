// Stand-in for the host's plug-in engine: a plug-in's lifecycle, started by the host.
package org.platonos.pluginengine;

public abstract class PluginLifecycle {

	public abstract void start();
}
