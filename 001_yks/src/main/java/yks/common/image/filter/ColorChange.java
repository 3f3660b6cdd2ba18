/*
 * Image filter that swaps listed colors: filterRGB returns the replacement from the first pair
 * whose source equals the pixel exactly, alpha included, and otherwise returns the pixel
 * unchanged.
 */
package yks.common.image.filter;

import java.awt.image.RGBImageFilter;
import java.util.ArrayList;

public class  ColorChange extends RGBImageFilter {

  private ArrayList<ColorPair>  color = new ArrayList<ColorPair>();

  public ColorChange() {
    // Lets the filter run once over palette entries instead of once per pixel.
    canFilterIndexColorModel = true;
  }

  public void setChangeColor(int col1, int col2){
    color.add(new ColorPair(col1, col2));
  }
  public int filterRGB(int x, int y, int rgb) {
    for(ColorPair pair : color){
      if(pair.color1 == rgb)
        return  pair.color2;
    }
    return  rgb;
  }

  private class ColorPair {
    public int color1;
    public int color2;
    public ColorPair(int col1, int col2){
      color1 = col1;
      color2 = col2;
    }
  }
}
