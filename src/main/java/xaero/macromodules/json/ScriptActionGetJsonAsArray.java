/*
 * Exposes the script action getjsonasarray, which parses its first parameter as JSON and splits a
 * top-level array into the serialized text of each element. The elements are returned to the
 * script as an array, and when a second parameter names a script array they also replace that
 * array's contents. Malformed JSON or a non-array gives an empty list rather than an error.
 */
package xaero.macromodules.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.eq2online.macros.scripting.ScriptCore;
import net.eq2online.macros.scripting.api.APIVersion;
import net.eq2online.macros.scripting.api.IMacro;
import net.eq2online.macros.scripting.api.IMacroAction;
import net.eq2online.macros.scripting.api.IReturnValue;
import net.eq2online.macros.scripting.api.IScriptActionProvider;
import net.eq2online.macros.scripting.api.ReturnValueArray;

@APIVersion(15)
public class ScriptActionGetJsonAsArray extends JsonActionBase {

	@Override
	public String getName() {
		return "getjsonasarray";
	}

	public boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		return true;
	}

	public IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		ReturnValueArray retArray = new ReturnValueArray(false);
		List<String> elements = new LinkedList<String>();
		// Any other parameter count skips all work and returns an empty array without touching
		// script arrays.
		if(params.length == 1 || params.length == 2) {
			String json = ScriptCore.parseVars(provider, macro, params[0], false);
			
			try {
				JsonElement input = parser.parse(json);
				// Throws IllegalStateException for a non-array, which is caught below, so elements
				// stays empty.
				JsonArray inputArray = input.getAsJsonArray();
				Iterator<JsonElement> inputIter = inputArray.iterator();
				while(inputIter.hasNext()) {
					// Each element is re-serialized as JSON, so strings keep their quotes: ["a",1]
					// yields "a" with quotes and 1.
					elements.add(inputIter.next().toString());
				}
			} catch (IllegalStateException e) {
			} catch (ClassCastException e) {
			} catch (JsonParseException e) {
			}
			
			if(params.length == 2) {
				// Clearing first makes the target hold exactly this call's elements, so after a
				// failed parse it ends up empty.
				if(provider.getArrayExists(macro, params[1])) {
					provider.clearArray(macro, params[1]);
				}
				for ( String element : elements) {
					provider.pushValueToArray(macro, params[1], element);
				}
			}
			
			retArray.putStrings(elements);
		}
		
		return retArray;
	}

}
