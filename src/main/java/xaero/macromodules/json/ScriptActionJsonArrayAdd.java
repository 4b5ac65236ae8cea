/*
 * Exposes jsonarrayadd, which parses a JSON array and a JSON value, appends the value at the end
 * of the array, and returns the array re-serialized as text. A third parameter names a variable
 * that also receives the result. Any failure yields an empty string.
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
public class ScriptActionJsonArrayAdd extends JsonActionBase {

	@Override
	public String getName() {
		return "jsonarrayadd";
	}

	public boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		return true;
	}

	public IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		String outputString = "";
		if(params.length == 2 || params.length == 3) {
			String json = ScriptCore.parseVars(provider, macro, params[0], false);
			String value = ScriptCore.parseVars(provider, macro, params[1], false);
			
			try {
				JsonElement input = parser.parse(json);
				// Because the value is parsed as JSON, [1,2] with value 3 gives [1,2,3], and [1]
				// with value [2] nests it as [1,[2]] rather than merging.
				JsonElement inputElement = parser.parse(value);
				// A non-array input throws IllegalStateException here, so the result stays empty.
				JsonArray outputArray = input.getAsJsonArray();
				
				outputArray.add(inputElement);
				
				outputString = outputArray.toString();
				
			} catch (IllegalStateException e) {
			} catch (ClassCastException e) {
			} catch (JsonParseException e) {
			}
			
			if(params.length == 3) {
				// Set whenever three parameters are given, regardless of success, so a failure
				// stores an empty string.
				ScriptCore.setVariable(provider, macro, params[2], outputString);
			}
		}
		
		return new ReturnValue(outputString);
	}

}
