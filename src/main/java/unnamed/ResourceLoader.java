package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the SDK's images by their path in the app's assets (a nine-patch chunk, if the file has one, is kept).
 */
public final class ResourceLoader
{
    public static Drawable loadDrawable(Context context, String path)
    {
        return loadNamedDrawable(context, path, path);
    }

    public static Drawable loadNamedDrawable(Context context, String path, String name)
    {
        try
        {
            InputStream in = context.getAssets().open(path);
            try
            {
                return Drawable.createFromStream(in, name);
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
