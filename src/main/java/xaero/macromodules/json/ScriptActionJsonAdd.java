/*
 * Exposes jsonadd, which takes a JSON object, a key and a JSON value, sets that key on the parsed
 * object, and returns the object re-serialized as text. A fourth parameter names a variable that
 * also receives the result. Any parse or type failure, including a malformed value, produces an
 * empty string. Any other parameter count returns an empty string without touching variables.
 */
package xaero.macromodules.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.eq2online.macros.scripting.ScriptCore;
import net.eq2online.macros.scripting.api.APIVersion;
import net.eq2online.macros.scripting.api.IMacro;
import net.eq2online.macros.scripting.api.IMacroAction;
import net.eq2online.macros.scripting.api.IReturnValue;
import net.eq2online.macros.scripting.api.IScriptActionProvider;
import net.eq2online.macros.scripting.api.ReturnValue;

@APIVersion(15)
public class ScriptActionJsonAdd extends JsonActionBase {

	@Override
	public String getName() {
		return "jsonadd";
	}

	public boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		return true;
	}

	public IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		String outputString = "";
		if(params.length == 3 || params.length == 4) {
			String json = ScriptCore.parseVars(provider, macro, params[0], false);
			String key = ScriptCore.parseVars(provider, macro, params[1], false);
			// The value is parsed as JSON, so a text value must be passed quoted, as "x", while 5
			// becomes a number.
			String value = ScriptCore.parseVars(provider, macro, params[2], false);
			
			try {
				JsonElement input = parser.parse(json);
				// Parsed before the object check, so a malformed value empties the result even
				// when the object itself is valid.
				JsonElement inputValue = parser.parse(value);
				JsonObject outputObject = input.getAsJsonObject();
				
				// An existing key is replaced, not duplicated: {"a":1} with key a and value 2
				// gives {"a":2}.
				outputObject.add(key, inputValue);
				
				outputString = outputObject.toString();
				
			} catch (IllegalStateException e) {
			} catch (ClassCastException e) {
			} catch (JsonParseException e) {
			}
			
			if(params.length == 4) {
				// Written whenever four parameters are given, so a failure stores an empty string.
				ScriptCore.setVariable(provider, macro, params[3], outputString);
			}
		}
		
		return new ReturnValue(outputString);
	}

}
