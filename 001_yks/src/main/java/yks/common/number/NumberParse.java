/*
 * Converts strings or boxed objects to numbers. The String overloads are lenient and return null
 * for null, empty or unparseable text; the Object overloads are strict and log and throw on null
 * or a wrong boxed type. The argument's compile-time type picks the overload, so a String variable
 * passed to getInteger never reaches the Object version.
 */
package yks.common.number;

import org.apache.log4j.Logger;

public class  NumberParse {

  private static final Logger logger = Logger.getLogger("NumberParse");

  public NumberParse() {
  }

  public static Integer getInteger(String val){
    if(val == null) return(null);
    if("".equals(val)) return(null);
    try{
      Integer num = new Integer(val);
      return num;
    } catch(Exception e){
      if(logger.isInfoEnabled())
        logger.info("\t'" + val + "' is not Integer");
      return(null);
    }
  }

  public static int getInteger(Object val) throws Exception {
    try{
      if(val == null)
        throw new NullPointerException();
      // Only an Integer is accepted; a Long or a String passed as Object throws
      // ClassCastException.
      if(!(val instanceof Integer)){
        logger.info(val.toString() + " is not Integer Object");
        throw new ClassCastException(val.toString());
      }
      Integer num = (Integer)val;
      return num.intValue();
    } catch(Exception e){
      logger.error(e.getMessage());
      throw e;
    }
  }

  public static long getLong(Object val) throws Exception {
    try{
      if(val == null)
        throw new NullPointerException();
      if(!(val instanceof Long)){
        logger.info(val.toString() + " is not Long Object");
        throw new ClassCastException(val.toString());
      }
      Long num = (Long)val;
      return num.longValue();
    } catch(Exception e){
      logger.error(e.getMessage());
      throw e;
    }
  }

  public static Double getDouble(String val){
    if(val == null) return(null);
    if("".equals(val)) return(null);
    try{
      // Parses like Double.parseDouble, so forms such as 1e3 or NaN are accepted.
      Double num = new Double(val);
      return num;
    } catch(Exception e){
      if(logger.isInfoEnabled())
        logger.info("\t'" + val + "' is not Double");
      return(null);
    }
  }

}
