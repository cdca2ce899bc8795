/*
 * Loads image assets by path and decodes them as RGB_565. Each result is kept in a static map, so
 * later requests for the same path reuse one Bitmap. Paths registered by initScaledImagePaths are
 * resized by imageScale before caching, unless the screen density is exactly 1.0. clearCache
 * recycles every cached bitmap and drops the map, and loadBitmap recreates the map on its next
 * call. The class also holds static layout metrics that ResultDialog reads while building its
 * views.
 */
package mm.sms.purchasesdk.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;

public final class ImageCache
{
  /**
   * These layout metrics are shared and mutable. ResultDialog reads dialogHeight, margin and
   * tipTextSize, so changing one affects every dialog built afterwards.
   */
  public static int marginLarge = 20;
  public static int buttonHeight = 80;
  public static int buttonWidth = 55;
  public static int screenWidth = 480;
  public static int screenDensity;
  public static int dialogHeight = 300;
  public static int paddingLarge = 20;
  public static int paddingSmall = 5;
  public static int spacingSmall = 5;
  public static int textSizeSmall = 15;
  public static float iconSize = 40.0F;
  public static float bigIconSize = 80.0F;
  public static Boolean isSmallScreen = Boolean.valueOf(false);
  public static float widthScale = 1.0F;
  /**
   * scaleBitmap uses this factor for listed images when the density is above or below 1.0.
   */
  public static float imageScale = 1.0F;
  public static float heightScale = 1.0F;

  public static int margin = 10;
  public static float fontScale = 1.0F;
  public static float textSizeMedium = 16.0F;
  public static int iconMargin = 20;
  public static int padding = 10;
  public static int innerPadding = 10;
  public static float textSize = 16.0F;
  public static float tipTextSize = 18.0F;
  public static float titleTextSize = 20.0F;
  /**
   * Maps each asset path to its decoded Bitmap. clearCache sets it to null, and loadBitmap
   * recreates it when it finds it null.
   */
  private static HashMap bitmapCache = new HashMap();
  /**
   * Empty until initScaledImagePaths runs, so an image loaded before then is cached unscaled and
   * stays that way.
   */
  private static ArrayList scaledImagePaths = new ArrayList();

  public static Bitmap getBitmap(Context context, String path)
  {
    return loadBitmap(context, path);
  }

  /**
   * Returns the input unchanged when density is exactly 1.0. Otherwise it builds a new scaled
   * copy, so callers compare the result with the input before recycling the input. Example: a
   * 40x40 icon with imageScale 1.5 becomes 60x60.
   */
  private static Bitmap scaleBitmap(Bitmap bitmap)
  {
    float scale;
    if (SdkConfig.density > 1.0F)
    {
      scale = imageScale;
    }
    else
    {
      if (!(SdkConfig.density < 1.0F))
        return bitmap;
      scale = imageScale;
    }
    Matrix matrix = new Matrix();
    int height = bitmap.getHeight();
    int width = bitmap.getWidth();
    if ((height > 1) && (width > 1))
    {
      matrix.postScale(scale, scale);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
    else if (height <= 1)
    {
      // one-pixel-high images are stretched horizontally only
      matrix.postScale(scale, 1.0F);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
    else if (width <= 1)
    {
      // one-pixel-wide images are stretched vertically only
      matrix.postScale(1.0F, scale);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
    return bitmap;
  }

  /**
   * On a miss this returns null without reading any asset, so images must first be loaded through
   * loadBitmap.
   */
  public static Bitmap getCachedBitmap(String path)
  {
    Bitmap bitmap = (Bitmap)bitmapCache.get(path);
    if (bitmap == null)
    {
      Bitmap source;
      if (path.equals("mmiap/smsimage/vertical/logo2.png"))
        source = null;
      else
        source = bitmap;
      if (source == null)
      {
        bitmap = null;
      }
      else if (scaledImagePaths.contains(path))
      {
        bitmap = scaleBitmap(source);
        if (bitmap != source)
          source.recycle();
        bitmapCache.put(path, bitmap);
      }
      else
      {
        bitmapCache.put(path, source);
        bitmap = source;
      }
    }
    return bitmap;
  }

  /**
   * Recycles each cached bitmap, so no Bitmap handed out earlier by this class may be drawn or
   * used afterwards.
   */
  public static void clearCache()
  {
    for (Map.Entry entry : (Set<Map.Entry>)bitmapCache.entrySet())
    {
      Bitmap bitmap = (Bitmap)entry.getValue();
      if ((bitmap != null) && (!bitmap.isRecycled()))
        bitmap.recycle();
    }
    System.gc();
    bitmapCache.clear();
    if (bitmapCache.isEmpty())
      bitmapCache = null;
    bitmapCache = null;
  }

  /**
   * Returns the cached Bitmap for the path, or opens, decodes and caches it. If the open fails, it
   * returns null and caches nothing, so the next call tries again.
   */
  public static Bitmap loadBitmap(Context context, String path)
  {
    if (bitmapCache == null)
      bitmapCache = new HashMap();
    Bitmap bitmap = (Bitmap)bitmapCache.get(path);
    if (bitmap == null)
    {
      AssetManager assetManager = context.getAssets();
      try (InputStream inputStream = assetManager.open(path))
      {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks for two bytes per pixel with no alpha, which halves memory against ARGB_8888 where
        // the decoder honours the preference.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap decoded = BitmapFactory.decodeStream(inputStream, null, options);
        if (scaledImagePaths.contains(path))
        {
          bitmap = scaleBitmap(decoded);
          // The decoded original is recycled only when scaleBitmap made a separate copy. At
          // density 1.0 both are the same object, and recycling it would break the cached image.
          if (bitmap != decoded)
          {
            decoded.recycle();
            System.gc();
          }
          bitmapCache.put(path, bitmap);
        }
        else
        {
          bitmapCache.put(path, decoded);
          bitmap = decoded;
        }
      }
      catch (IOException exception)
      {
        Logger.log("ReadImageFile", "read image fail.......");
        exception.printStackTrace();
        bitmap = null;
      }
    }
    return bitmap;
  }

  /**
   * Clears any earlier list first, so repeated calls don't grow it. It must run before these
   * images are first loaded, because bitmaps already cached are never rescaled.
   */
  public static void initScaledImagePaths()
  {
    if (scaledImagePaths.size() != 0)
      scaledImagePaths.clear();
    scaledImagePaths.add("mmiap/smsimage/vertical/logo1.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/title1_bg.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/title2_bg.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/button_back.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/icon_success.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/icon_false.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/icon_info.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/logo3.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/infoline.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/logo2.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/icon_chifubao.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/button_back.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/button_back_Press.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/button_finishbilling.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/button_finishbilling_press.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/top_button_back.png");
    scaledImagePaths.add("mmiap/smsimage/vertical/top_button_back_press.png");
  }
}
