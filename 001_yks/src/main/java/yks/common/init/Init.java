/*
 * Fills two-dimensional double arrays with a single value, creating the array first when sizes are
 * given.
 */
package yks.common.init;

public class  Init {

  public static double[][] init2Dimension(int x, int y, double initVal) throws Exception {
    double[][]  buf = null;
    try{
      buf = new double[x][y];
      buf = init2Dimension(buf, initVal);
    } catch (Exception e) {
      throw new Exception(e.getMessage());
    }
    return  buf;
  }

  public static double[][]  init2Dimension(double[][] buf, double initVal) throws Exception {
    try{
      for(int ix = 0 ; ix < buf.length ; ix++){
        // Each row's own length is used, so ragged arrays are filled completely; errors such as a
        // null row are rethrown as a plain Exception that carries only the message.
        for(int iy = 0 ; iy < buf[ix].length ; iy++){
          buf[ix][iy] = initVal;
        }
      }
    } catch (Exception e) {
      throw new Exception(e.getMessage());
    }
    return  buf;
  }
}
