/*
 * Supplies one script variable, MODULEJSON, with the value 1. onInit registers the provider with
 * the main context's core and fills the map that both lookups read.
 */
package xaero.macromodules.json;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.eq2online.macros.scripting.ScriptContext;
import net.eq2online.macros.scripting.api.APIVersion;
import net.eq2online.macros.scripting.api.IVariableProvider;

@APIVersion(15)
public class VariableProviderJson implements IVariableProvider {
	private Map<String, Integer> jsonIntVars;

	public void onInit() {
		ScriptContext.getContext("main").getCore().registerVariableProvider(this);
		jsonIntVars = new HashMap<String, Integer>();
		jsonIntVars.put("MODULEJSON", 1);
	}

	public void updateVariables(boolean clock) {
	}

	public Object getVariable(String variableName) {
		if(jsonIntVars.containsKey(variableName)) {
			return jsonIntVars.get(variableName);
		}
		return null;
	}

	/**
	 * Copies the names into a new set, so changes to the returned set leave the map untouched.
	 */
	public Set<String> getVariables() {
		return new HashSet<String>(jsonIntVars.keySet());
	}
	


}
