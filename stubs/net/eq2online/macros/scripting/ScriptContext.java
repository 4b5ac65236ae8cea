/*
 * Plain stand-in for the host's scripting API, written from this module's calls.
 */
package net.eq2online.macros.scripting;

import java.util.HashMap;
import java.util.Map;

public class ScriptContext {
	private static final Map<String, ScriptContext> contexts = new HashMap<String, ScriptContext>();

	private final ScriptCore core = new ScriptCore();

	public static synchronized ScriptContext getContext(String name) {
		ScriptContext context = contexts.get(name);
		if(context == null) {
			context = new ScriptContext();
			contexts.put(name, context);
		}
		return context;
	}

	public ScriptCore getCore() {
		return core;
	}
}
