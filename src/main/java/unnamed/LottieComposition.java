/*
 * Holds one animation's data: frame range and rate, layers, image assets, fonts, markers and
 * precomps, plus warnings collected while loading. Callers fill the public fields. The methods
 * derive the duration, rescale image assets when the display density changes, find a layer by name
 * and print the layer models.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LottieComposition {
   public Rect bounds;
   public float endFrame;
   public KeyedArray keyedEntries;
   public float frameRate;
   public LongKeyMap markers;
   public boolean loaded;
   public HashMap precomps;
   public ArrayList layers;
   public float scale;
   public float startFrame;
   /**
    * A set, so a repeated warning is logged each time but stored once.
    */
   public final HashSet warnings;
   public HashMap fonts;
   public final PerfTracker performanceTracker;
   public HashMap imageAssets;
   public ArrayList layerModels;
   /**
    * Starts at zero.
    */
   public int pendingCount;

   public LottieComposition() {
      this.warnings = new HashSet<>();
      this.performanceTracker = new PerfTracker();
      this.pendingCount = 0;
   }

   public void addWarning(String msg) {
      WarningLog.warn(msg);
      this.warnings.add(msg);
   }

   public float getDurationMs() {
      // The frame span divided by frames per second gives seconds, so frames 0 to 60 at 30 fps
      // give 2000. The cast to long drops any fraction of a millisecond.
      return (long)((this.endFrame - this.startFrame) / this.frameRate * 1000.0F);
   }

   public Map scaleImageAssets() {
      float dpScale = DisplayUtils.dpScale();
      // Assets are rebuilt only when the density differs from the one recorded in scale.
      // Afterwards scale holds the current density.
      if (dpScale != this.scale) {
         for (Map.Entry entry : (Set<Map.Entry>) this.imageAssets.entrySet()) {
            HashMap assets = this.imageAssets;
            String key = (String)entry.getKey();
            ImageAsset asset = (ImageAsset)entry.getValue();
            // The size is scaled by the old density over the new one. A 100 px asset with scale 2
            // and dpScale 3 becomes 66 px after truncation.
            int width = (int)((float)asset.width * (this.scale / dpScale));
            int height = (int)((float)asset.height * (this.scale / dpScale));
            ImageAsset scaled = new ImageAsset(width, asset.id, asset.fileName, height, asset.dirName);
            Bitmap bitmap = asset.bitmap;
            if (bitmap != null) {
               // The loaded bitmap is resized with filtering. An asset without a bitmap yields a
               // scaled asset without one.
               scaled.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }

            // The key already exists, so put only replaces its value, and iterating the same entry
            // set is not disturbed.
            assets.put(key, scaled);
         }
      }

      this.scale = dpScale;
      return this.imageAssets;
   }

   public LabelSize findLayer(String layerName) {
      int count = this.layers.size();

      for(int index = 0; index < count; ++index) {
         LabelSize layer = (LabelSize)this.layers.get(index);
         String text = layer.text;
         // The first match wins. Names are compared ignoring case, and a stored name ending in a
         // carriage return also matches, so "Intro\r" matches "intro". When nothing matches, null
         // is returned.
         if (text.equalsIgnoreCase(layerName) || text.endsWith("\r") && text.substring(0, text.length() - 1).equalsIgnoreCase(layerName)) {
            return layer;
         }
      }

      return null;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("LottieComposition:\n");

      for (LayerModel layer : (ArrayList<LayerModel>) this.layerModels) {
         // Each layer model describes itself with a tab prefix, one after another.
         builder.append(layer.describe("\t"));
      }

      return builder.toString();
   }
}
