/*
 * Plain stand-in for the host's part, written from this module's calls: it loads the module as the
 * host does, then runs a script through the registered actions, holding the script's variables and
 * arrays. Each script line is an action's name, then its parameters, separated by tabs.
 */
package net.eq2online.macros.scripting;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.eq2online.macros.scripting.api.IMacro;
import net.eq2online.macros.scripting.api.IReturnValue;
import net.eq2online.macros.scripting.api.IScriptAction;
import net.eq2online.macros.scripting.api.IScriptActionProvider;
import xaero.macromodules.json.*;

public class ScriptRunner implements IScriptActionProvider {
	public final Map<String, Object> variables = new LinkedHashMap<String, Object>();
	public final Map<String, List<String>> arrays = new LinkedHashMap<String, List<String>>();

	/** Creates the module's classes and calls their onInit(), as the host does on loading it. */
	public static void load() {
		IScriptAction[] actions = { new ScriptActionJsonGet(), new ScriptActionJsonHas(), new ScriptActionJsonAdd(),
				new ScriptActionJsonRemove(), new ScriptActionGetJsonKeys(), new ScriptActionGetJsonAsArray(),
				new ScriptActionJsonArrayGet(), new ScriptActionJsonArraySize(), new ScriptActionJsonArrayAdd(),
				new ScriptActionIsJsonObject(), new ScriptActionIsJsonArray(), new ScriptActionIsJsonPrimitive(),
				new ScriptActionIsString(), new ScriptActionIsNumber(), new ScriptActionIsBoolean(),
				new ScriptActionIsInteger(), new ScriptActionIsFloat() };
		for(IScriptAction action : actions) {
			action.onInit();
		}
		new VariableProviderJson().onInit();
	}

	/** Runs one script line; null when no action has its name. */
	public IReturnValue run(String line) {
		String[] parts = line.split("\t", -1);
		IScriptAction action = ScriptContext.getContext("main").getCore().getAction(parts[0]);
		if(action == null) {
			return null;
		}
		String[] params = Arrays.copyOfRange(parts, 1, parts.length);
		String rawParams = line.substring(parts[0].length()).trim();
		action.canExecuteNow(this, null, null, rawParams, params);
		return action.execute(this, null, null, rawParams, params);
	}

	public static void main(String[] args) throws IOException {
		load();
		ScriptRunner runner = new ScriptRunner();
		BufferedReader in = new BufferedReader(args.length > 0 ? new FileReader(args[0]) : new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			if(!line.isEmpty()) {
				IReturnValue result = runner.run(line);
				String name = line.split("\t")[0];
				System.out.println(result == null ? "no action named " + name : name + ": " + result.getString());
			}
		}
		for(Map.Entry<String, Object> variable : runner.variables.entrySet()) {
			System.out.println("variable " + variable.getKey() + " = " + variable.getValue());
		}
		for(Map.Entry<String, List<String>> array : runner.arrays.entrySet()) {
			System.out.println("array " + array.getKey() + " = " + array.getValue());
		}
	}

	public Object getVariable(IMacro macro, String name) {
		return variables.get(name);
	}

	public void setVariable(IMacro macro, String name, Object value) {
		variables.put(name, value);
	}

	public boolean getArrayExists(IMacro macro, String arrayName) {
		return arrays.containsKey(arrayName);
	}

	public void clearArray(IMacro macro, String arrayName) {
		arrays.get(arrayName).clear();
	}

	public void pushValueToArray(IMacro macro, String arrayName, String value) {
		if(!arrays.containsKey(arrayName)) {
			arrays.put(arrayName, new ArrayList<String>());
		}
		arrays.get(arrayName).add(value);
	}
}
