/*
 * Writes a JSONObject as text to the scoreboard or details file in app-private storage; the file
 * name matches the one the loader reads. A null object writes nothing.
 */
package utility;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.json.JSONObject;

public class SaveGame
{
    public SaveGame() {
    }

    public void saveGame(Context context, JSONObject jsonObject, boolean isScoreboards)
    {
        if(jsonObject!=null)
        {
            try
            {
                File file = new File(context.getFilesDir(), (isScoreboards? GameData.fileNameScoreboards:GameData.fileNameDetails) + ".json");

                // FileWriter without append truncates the file, so each save replaces the whole
                // previous content. Any write error is swallowed, leaving no signal to the caller.
                Writer output = new BufferedWriter(new FileWriter(file));
                output.write(jsonObject.toString());
                output.close();

                Log.d("dataToStore",""+jsonObject.toString());

            }
            catch (Exception e)
            {
            }
        }
    }
}
