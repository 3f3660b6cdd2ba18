/*
 * Holds the settings for one vertical graph axis: its label, side, decimal places, maximum,
 * minimum, division count, sub-grid flag and colour. Most properties have a typed setter and a
 * String setter. The String setter trims the text and parses it. Null, blank or unparsable text
 * leaves the field unchanged and is only logged. Each field therefore stays null until a valid
 * value arrives, and every getter can return null.
 */
package yks.graph.axis.yaxis;

import java.awt.Color;

import org.apache.log4j.Logger;

/**
 * グラフ縦軸情報
 */
public class YAxisInfo
{
  /**
   * 表示位置 RIGHT
   */
  public static final String YAxisPos_Right = "RIGHT";

  /**
   * 表示位置 LEFT
   */
  public static final String YAxisPos_Left = "LEFT";

  /**
   * グラフ縦軸項目名
   */
  private String name = null;

  /**
   * グラフ縦軸の表示位置 "RIGHT":右側 "LEFT":左側
   */
  private String YAxisPos = null;

  /**
   * グラフ縦軸の表示小数部桁数
   */
  private Integer MantissaColumns = null;

  /**
   * グラフ縦軸の最大値
   */
  private Double maxValue = null;

  /**
   * グラフ縦軸の最小値 
   */
  private Double minValue = null;

  /**
   * グラフ縦軸の分割数
   */
  private Integer scaleDivs = null;

  /**
   * 補助目盛線の表示
   */
  private Boolean subGrid = null;

  /**
   * 描画色
   */
  private Color drawColor = null;

  /**
   * ロガー（ログクラス）
   */
  private static Logger logger = Logger.getLogger("YAxisInfo");


  /**
   * コンストラクタ
   */
  public YAxisInfo()
  {
    
  }
  
  /**
   * グラフ縦軸項目名設定
   * @param nm グラフ縦軸項目名
   */
  public void setName(String nm)
  {
    // A null or blank name keeps any earlier name and only logs at debug level; for example, "
    // Temp " is stored as "Temp".
    if(nm != null)
    {
      String wk = nm.trim();
      if(wk.length() > 0)
      {
        this.name = new String(wk);
      }
      else
      {
        if(logger.isDebugEnabled())
        logger.debug("\t名称属性なし");
      }
    }
    else
    {
      if(logger.isDebugEnabled())
      logger.debug("\t名称属性なし");
    }
  }

  /**
   * グラフ縦軸項目名取得
   * @return グラフ縦軸項目名
   */
  public String getName()
  {
    return name;
  }

  /**
   * 表示位置設定
   * @param direction 表示位置<br>
   * "RIGHT":右側<br>
   * "LEFT":左側
   */
  public void setYAxisPos(String direction)
  {
    if(direction != null)
    {
      String wk = direction.trim();
      if(wk.length() > 0)
      {
        // Matching is exact and case-sensitive after trimming, so "right" is logged as an error
        // and the previous position stays; on success the field holds the shared constant itself.
        if(wk.equals(YAxisPos_Right))
          this.YAxisPos = YAxisPos_Right;
        else if(wk.equals(YAxisPos_Left))
          this.YAxisPos = YAxisPos_Left;
        else
          logger.error("表示位置属性異常 : " + wk);
      }
      else
      {
        if(logger.isDebugEnabled())
        logger.debug("\t表示位置属性なし");
      }
    }
    else
    {
      if(logger.isDebugEnabled())
      logger.debug("\t表示位置属性なし");
    }
  }

  /**
   * 表示位置取得
   * @return 表示位置
   */
  public String getYAxisPos()
  {
    return YAxisPos;
  }

  /**
   * 表示小数部桁数設定
   * @param num 表示小数部桁数
   */
  public void setMantissaColumns(int num)
  {
    this.MantissaColumns = new Integer(num);
  }
  
  /**
   * 表示小数部桁数設定
   * @param num 表示小数部桁数
   */
  public void setMantissaColumns(String num)
  {
    if(num != null)
    {
      String wk = num.trim();
      if(wk.length() > 0)
      {
        try
        {
          // Non-integer text such as "2.5" throws NumberFormatException, which is logged and
          // leaves the previous count unchanged.
          this.MantissaColumns = new Integer(wk.trim());
        }
        catch(Exception e)
        {
          logger.error("小数部桁数属性異常("+wk+") : " + e.getMessage());
        }
      }
      else
      {
        if(logger.isDebugEnabled())
        logger.debug("\t小数部桁数属性なし");
      }
    }
    else
    {
      if(logger.isDebugEnabled())
      logger.debug("\t小数部桁数属性なし");
    }
  }

  /**
   * 表示小数部桁数取得
   * @return 表示小数部桁数
   */
  public Integer getMantissaColumns()
  {
    return MantissaColumns;
  }

  /**
   * グラフ縦軸最大値設定
   * @param val グラフ縦軸最大値 
   */
  public void setMaxValue(double val)
  {
    // Any double is stored as given, including NaN or infinity, with none of the parsing or
    // logging of the String form.
    this.maxValue = new Double(val);
  }
  
  /**
   * グラフ縦軸最大値設定
   * @param val グラフ縦軸最大値 
   */
  public void setMaxValue(String val)
  {
    if(val != null)
    {
      // Every comma is stripped before parsing, so "1,000.5" becomes 1000.5, but "1,5" becomes 15
      // rather than a decimal.
      String wk = val.trim().replaceAll(",", "");
      if(wk.length() > 0)
      {
        try
        {
          // Parsing follows Double's rules, so forms like "1e3" are accepted; any other failure is
          // logged and the earlier maximum is kept.
          this.maxValue = new Double(wk.trim());
        }
        catch(Exception e)
        {
          logger.error("最大値属性異常("+wk+") : " + e.getMessage());
        }
      }
      else
      {
        if(logger.isDebugEnabled())
        logger.debug("\t最大値属性なし");
      }
    }
    else
    {
        if(logger.isDebugEnabled())
        logger.debug("\t最大値属性なし");
    }
  }

  /**
   * グラフ縦軸最大値取得
   * @return グラフ縦軸最大値 
   */
  public Double getMaxValue()
  {
    return maxValue;
  }

  /**
   * グラフ縦軸最小値設定
   * @param val グラフ縦軸最小値 
   */
  public void setMinValue(double val)
  {
    this.minValue = new Double(val);
  }

  /**
   * グラフ縦軸最小値設定
   * @param val グラフ縦軸最小値 
   */
  public void setMinValue(String val)
  {
    if(val != null)
    {
      // Uses the same comma stripping as the maximum, so "-2,500" is parsed as -2500.0.
      String wk = val.trim().replaceAll(",", "");
      if(wk.length() > 0)
      {
        try
        {
          this.minValue = new Double(wk.trim());
        }
        catch(Exception e)
        {
          logger.error("最小値属性異常("+wk+") : " + e.getMessage());
        }
      }
      else
      {
        if(logger.isDebugEnabled())
        logger.debug("\t最小値属性なし");
      }
    }
    else
    {
        if(logger.isDebugEnabled())
        logger.debug("\t最小値属性なし");
    }
  }

  /**
   * グラフ縦軸最小値取得
   * @return グラフ縦軸最小値 
   */
  public Double getMinValue()
  {
    return minValue;
  }

  /**
   * グラフ縦軸分割数設定
   * @param num グラフy軸の分割数
   */
  public void setScaleDivs(int num)
  {
    this.scaleDivs = new Integer(num);
  }
  
  /**
   * グラフ縦軸分割数設定
   * @param num グラフy軸の分割数
   */
  public void setScaleDivs(String num)
  {
    if(num != null)
    {
      String wk = num.trim();
      if(wk.length() > 0)
      {
        try
        {
          // Unlike the value setters, this one removes no commas, so "1,000" fails to parse and is
          // logged.
          this.scaleDivs = new Integer(wk);
        }
        catch(Exception e)
        {
          logger.error("Y 軸分割数属性異常("+wk+") : " + e.getMessage());
        }
      }
      else
      {
        if(logger.isDebugEnabled())
        logger.debug("\tY 軸分割数属性なし");
      }
    }
    else
    {
        if(logger.isDebugEnabled())
        logger.debug("\tY 軸分割数属性なし");
    }
  }

  /**
   * グラフ縦軸分割数取得
   * @return グラフy軸の分割数
   */
  public Integer getScaleDivs()
  {
    return scaleDivs;
  }

  /**
   * 補助目盛線の表示設定
   * @param disp 補助目盛線の表示
   */
  public void setSubGrid(boolean disp)
  {
    this.subGrid = new Boolean(disp);
  }

  /**
   * 補助目盛線の表示設定
   * @param disp 補助目盛線の表示
   */
  public void setSubGrid(String disp)
  {
    if(disp != null)
    {
      String wk = disp.trim();
      if(wk.length() > 0)
      {
        try
        {
          // Boolean's String constructor yields true only for "true" in any letter case, so other
          // non-blank text such as "yes" stores false instead of being reported.
          this.subGrid = new Boolean(wk);
        }
        catch(Exception e)
        {
          logger.error("補助目盛り属性異常("+wk+") : " + e.getMessage());
        }
      }
      else
      {
        if(logger.isDebugEnabled())
        logger.debug("\t補助目盛り属性なし");
      }
    }
    else
    {
        if(logger.isDebugEnabled())
        logger.debug("\t補助目盛り属性なし");
    }
  }

  /**
   * 補助目盛線の表示取得
   * @return 補助目盛線の表示
   */
  public Boolean getSubGrid()
  {
    return subGrid;
  }

  /** 
   * 描画色設定
   * @param color 描画色
   */
  public void setDrawPenColor(Color color)
  {
    // The copy is rebuilt from getRGB through the int constructor, which forces alpha to 255, so a
    // translucent colour is stored opaque; a null argument throws NullPointerException.
    this.drawColor = new Color(color.getRGB());
  }

  /** 
   * 描画色設定
   * @param rgb 描画色
   */
  public void setDrawPenColor(int rgb)
  {
    // Only the low 24 bits are used as red, green and blue, and the top byte is ignored; for
    // example, 0x80FF0000 gives opaque red.
    this.drawColor = new Color(rgb);
  }

  /** 
   * 描画色設定
   * @param rgb 描画色
   */
  public void setDrawPenColor(String rgb)
  {
    if(rgb != null)
    {
      String wk = rgb.trim();
      if(wk.length() > 0)
      {
        try
        {
          // Integer.decode accepts decimal, "0x" or "#" hex, and leading-zero octal, so "#00FF00"
          // and "0x00FF00" both give green; a value beyond int range such as "0xFFFFFFFF" is
          // logged as an error.
          this.drawColor = new Color((Integer.decode(wk)).intValue());
        }
        catch(Exception e)
        {
          logger.error("描画色属性異常("+wk+") : " + e.getMessage());
        }
      }
      else
      {
        if(logger.isDebugEnabled())
        logger.debug("\t描画色属性なし");
      }
    }
    else
    {
        if(logger.isDebugEnabled())
        logger.debug("\t描画色属性なし");
    }
  }

  /**
   * 描画色取得
   * @return 描画色
   */
  public Color getDrawPenColor()
  {
    // Stays null until a colour setter succeeds, so callers must handle an unset colour.
    return drawColor;
  }
}
