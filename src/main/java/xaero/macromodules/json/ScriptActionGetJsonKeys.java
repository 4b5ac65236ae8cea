/*
 * Exposes getjsonkeys, which parses its first parameter as JSON and collects the member names of a
 * top-level object. The names are returned as a script array, and when a second parameter is given
 * they replace the contents of the script array it names. Input that fails to parse or is not an
 * object yields no keys.
 */
package xaero.macromodules.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.eq2online.macros.scripting.ScriptCore;
import net.eq2online.macros.scripting.api.APIVersion;
import net.eq2online.macros.scripting.api.IMacro;
import net.eq2online.macros.scripting.api.IMacroAction;
import net.eq2online.macros.scripting.api.IReturnValue;
import net.eq2online.macros.scripting.api.IScriptActionProvider;
import net.eq2online.macros.scripting.api.ReturnValueArray;

@APIVersion(15)
public class ScriptActionGetJsonKeys extends JsonActionBase {

	@Override
	public String getName() {
		return "getjsonkeys";
	}

	public boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		return true;
	}

	public IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		ReturnValueArray retArray = new ReturnValueArray(false);
		List<String> keys = new LinkedList<String>();
		// Any other parameter count returns an empty array and changes nothing.
		if(params.length == 1 || params.length == 2) {
			String json = ScriptCore.parseVars(provider, macro, params[0], false);
			
			try {
				JsonElement input = parser.parse(json);
				// Arrays and primitives make this throw IllegalStateException, which is caught
				// below, so keys stays empty.
				JsonObject inputObject = input.getAsJsonObject();
				
				// Only top-level names are taken: {"a":{"b":1}} gives just a.
				for (Map.Entry<String, JsonElement> entry : inputObject.entrySet()) {
					keys.add(entry.getKey());
				}
				
			} catch (IllegalStateException e) {
			} catch (ClassCastException e) {
			} catch (JsonParseException e) {
			}
			
			if(params.length == 2) {
				// Clearing first means the target holds only this call's keys, and it is emptied
				// when the input was not an object.
				if(provider.getArrayExists(macro, params[1])) {
					provider.clearArray(macro, params[1]);
				}
				for ( String key : keys) {
					provider.pushValueToArray(macro, params[1], key);
				}
			}
			
			retArray.putStrings(keys);
		}
		
		return retArray;
	}

}
