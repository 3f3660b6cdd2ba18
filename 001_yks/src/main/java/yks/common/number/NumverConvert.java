/*
 * Turns an x,y string into a Dimension: 640, 480 gives width 640 and height 480. A null string, a
 * field count other than two, or a non-integer field gives null after logging.
 */
package yks.common.number;

import java.awt.Dimension;

import org.apache.log4j.Logger;

public class  NumverConvert {

  private static Logger logger = Logger.getLogger("Viewer");

  public static Dimension convert2Dimension(String xy){
    Dimension ret = null;

    if(xy != null){
      String[]    wk = xy.trim().split(",");
      if(wk.length == 2){
        try{
          ret = new Dimension(Integer.parseInt(wk[0].trim()), Integer.parseInt(wk[1].trim()));
        } catch(Exception e){
          logger.error("can not convert : " + xy + "\n"
              + e.getMessage());
        }
      } else if(logger.isInfoEnabled())
        logger.info("\tparam string(x,y) not enough : " + xy);
    } else if(logger.isDebugEnabled())
      logger.debug("\tsize param null.");
    return ret;
  }

}
