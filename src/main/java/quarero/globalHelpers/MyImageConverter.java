/*
 * Encodes a bitmap as lossless PNG bytes in a one-line Base64 string and decodes such a string
 * back to a bitmap or a drawable. The user's picture falls back to the first avatar.
 */
package quarero.globalHelpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import utility.GameData;
import utility.GamePreferences;

/**
 * Profile pictures travel between devices as Base64 PNG strings.
 */
public class MyImageConverter {

    public static String getStringForBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP puts no line breaks in the string, and decoding uses the same flag.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap getBitmapFrom(String imageString) {
        byte[] bytes = Base64.decode(imageString, Base64.NO_WRAP);
        // Bytes that aren't an image give null, not an exception.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Drawable getDrawableFrom(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static String getUserImageString(Context context, int drawableId) {
        return getStringForBitmap(BitmapFactory.decodeResource(context.getResources(), drawableId));
    }

    /** The picture the user chose, else the first avatar. */
    public static String getUserImageString(Context context) {
        String avatar = GamePreferences.getUserAvatar();
        // A stored avatar is returned as it was stored, without re-encoding.
        return avatar != null ? avatar : getUserImageString(context, GameData.UserImages[0]);
    }
}
