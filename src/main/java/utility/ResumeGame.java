/*
 * Reads the scoreboard or details JSON file from app-private storage and parses it into a
 * JSONObject. It uses the same file naming as the game saver, so the two form a round trip.
 */
package utility;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeGame
{
    private static Context context;

    public static JSONObject GetDataFromFile(Context _context, boolean isScoreboards)
    {
        // The context is kept in a static field and overwritten on every call.
        context = _context;
        File file = new File(context.getFilesDir(), (isScoreboards? GameData.fileNameScoreboards:GameData.fileNameDetails)  + ".json");

        StringBuilder text = new StringBuilder();

        // Read errors are swallowed, so after a failure whatever was read so far is still parsed
        // below.
        try
        {
            BufferedReader br = new BufferedReader(new FileReader(file));

            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        }
        catch (IOException e) {
        }

        // convert String to JSON object

        JSONObject json;
        try
        {
            // Text that is not a single JSON object throws here and makes the method return null.
            // Callers must handle null for a missing, unreadable or corrupt file.
            json = new JSONObject(text.toString());
        } catch (JSONException e)
        {
            json = null;
            e.printStackTrace();
        }

        Log.d("DataFromFile", "" + json);

        return json;

    }
}
