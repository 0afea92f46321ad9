/*
 * Caches three settings from the ASP.NETConfig group of the shared properties: Engine,
 * CharacterSetInput and CharacterSetOutput. Each getter reads its value lazily through
 * clsSharedPropertyMgr and keeps it in a static field, and setName can assign the engine name
 * directly.
 */
package zenvevio.bimeta.env;

import zenvevio.bimeta.exception.biException;

public class WASEngine
{

    private static String name = "";
    private static String CharacterSetInput = "";
    private static String CharacterSetOutput = "";

    public WASEngine()
    {
    }

    public static void setName(String str)
    {
        name = str;
    }

    public static String getName()
    {
        // An empty string means not loaded yet, so a failed or empty lookup is retried on the next
        // call.
        if(name.equals(""))
        {
            clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
            try
            {
                // A biException leaves name as "", and "" is returned.
                name = objSPM.getSharedProperty("ASP.NETConfig", "Engine");
            }
            catch(biException biexception) { }
        }
        return name;
    }
    
    public static String getCharacterSetInput(){
        if(CharacterSetInput.equals(""))
        {
            clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
            try
            {
                CharacterSetInput = objSPM.getSharedProperty("ASP.NETConfig", "CharacterSetInput");
            }
            catch(biException biexception) { }
        }
        return CharacterSetInput;
    }

    public static String getCharacterSetOutput(){
        if(CharacterSetOutput.equals(""))
        {
            clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
            try
            {
                CharacterSetOutput = objSPM.getSharedProperty("ASP.NETConfig", "CharacterSetOutput");
            }
            catch(biException biexception) { }
        }
        return CharacterSetOutput;
    }
}
