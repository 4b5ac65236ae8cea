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

/**
 * <b>jsonremove</b>
 *
 * <p>Removes a value from a JSON object for the given key.  Takes 2 or 3 parameters:</p>
 * <ul>
 *   <li>jsonstring       - (string) a JSON object
 *   <li>removekey        - (string) the JSON key of the value that needs to be removed
 *   <li>resultvar        - (optional) variable to receive the resultant JSON Object as a string</li>
 * </ul>
 *
 * <p>Result will be the resultant JSON object as a string.</p>
 *
 */
@APIVersion(15)
public class ScriptActionJsonRemove extends JsonActionBase
{



	@Override
	public String getName() {
		return "jsonremove";
	}


	public boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance,
			String rawParams, String[] params) {
		return true;
	}

	public IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance,
			String rawParams, String[] params) {
		String outputString = "";
        // Any other parameter count returns the empty string and writes no variable.
        if (params.length == 2 || params.length == 3) {
            String json = ScriptCore.parseVars(provider, macro, params[0], false);
            String key = ScriptCore.parseVars(provider, macro, params[1], false);
            try {
                JsonElement input = parser.parse(json);
                // A non-object input is caught below, so the result is "" rather than the input
                // echoed back.
                JsonObject outputObject = input.getAsJsonObject();
                // Removing an absent key changes nothing, and the object is still returned.
                outputObject.remove(key);
                // The output is re-serialised by Gson, so the input's whitespace and layout are
                // not kept.
                outputString = outputObject.toString();
            } catch (IllegalStateException e) {
            } catch (ClassCastException e) {
            } catch (JsonParseException e) {
            }
            // The result variable is optional.
            if (params.length == 3) {
                ScriptCore.setVariable(provider, macro, params[2], outputString);
            }
        }

        return new ReturnValue(outputString);
	}
}
