package xaero.macromodules.json;

import com.google.gson.JsonParser;

import net.eq2online.macros.scripting.ScriptContext;
import net.eq2online.macros.scripting.api.IScriptAction;

/**
 * Base of the module's script actions: holds the JSON parser they share and registers each action
 * with the main script core when the host loads it.
 */
public abstract class JsonActionBase implements IScriptAction {
	/**
	 * One parser per action instance, reused by all of its calls.
	 */
	protected JsonParser parser = new JsonParser();

	/**
	 * Until this runs, scripts cannot call the action by name.
	 */
	public void onInit() {
		ScriptContext.getContext("main").getCore().registerScriptAction(this);
	}

	public abstract String getName();

}
