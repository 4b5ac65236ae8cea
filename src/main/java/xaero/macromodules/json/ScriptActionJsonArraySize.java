/*
 * Exposes jsonarraysize, which returns the element count of a top-level JSON array and can also
 * store it in the variable named by a second parameter.
 */
package xaero.macromodules.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import net.eq2online.macros.scripting.ScriptCore;
import net.eq2online.macros.scripting.api.APIVersion;
import net.eq2online.macros.scripting.api.IMacro;
import net.eq2online.macros.scripting.api.IMacroAction;
import net.eq2online.macros.scripting.api.IReturnValue;
import net.eq2online.macros.scripting.api.IScriptActionProvider;
import net.eq2online.macros.scripting.api.ReturnValue;

@APIVersion(15)
public class ScriptActionJsonArraySize extends JsonActionBase {

	@Override
	public String getName() {
		return "jsonarraysize";
	}

	public boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		return true;
	}

	public IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		int size = 0;
		if(params.length == 1 || params.length == 2) {
			String json = ScriptCore.parseVars(provider, macro, params[0], false);
			
			try {
				JsonElement input = parser.parse(json);
				// Objects and primitives throw IllegalStateException here, so size stays 0.
				JsonArray inputArray = input.getAsJsonArray();
				
				// Counts only top-level elements: [1,[2,3]] gives 2. An empty array also gives 0,
				// so a 0 result cannot tell an empty array from bad input.
				size = inputArray.size();
				
			} catch (IllegalStateException e) {
			} catch (ClassCastException e) {
			} catch (JsonParseException e) {
			}
			
			if(params.length == 2) {
				// Written whenever two parameters are given, whatever happened, including a result
				// of 0.
				ScriptCore.setVariable(provider, macro, params[1], size);
			}
		}
		
		return new ReturnValue(size);
	}

}
