/*
 * Implements the jsonget script action. It expands variables in a JSON text and in a key, parses
 * the text as a JSON object, and yields the member under that key as JSON text. The result is
 * returned and, when a third parameter is given, also stored in the variable it names.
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
public class ScriptActionJsonGet extends JsonActionBase
{
    /**
     * {@inheritDoc}
     */
    @Override
    public String getName()
    {
        return "jsonget";
    }

    public boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams, String[] params)
    {
        return true;
    }

    public IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams, String[] params)
    {
        // Stays empty if the parameter count is not 2 or 3, if the text does not parse to an
        // object, or if the key is absent.
        String valueString = "";
        if (params.length == 2 || params.length == 3) {
            String json = ScriptCore.parseVars(provider, macro, params[0], false);
            String key = ScriptCore.parseVars(provider, macro, params[1], false);
            try {
                JsonElement input = parser.parse(json);
                JsonObject inputObject = input.getAsJsonObject();
                JsonElement value = inputObject.get(key);
                if (value != null) {
                    // toString produces JSON text, so a string member keeps its quotes: {"a":"b"}
                    // with key a yields "b" with the quotes, and a nested object comes back as an
                    // object literal.
                    valueString = value.toString();
                }
            } catch (IllegalStateException e) {
            } catch (ClassCastException e) {
            } catch (JsonParseException e) {
            }
            // The result variable is optional.
            if (params.length == 3) {
                ScriptCore.setVariable(provider, macro, params[2], valueString);
            }
        }

        return new ReturnValue(valueString);
    }

}
