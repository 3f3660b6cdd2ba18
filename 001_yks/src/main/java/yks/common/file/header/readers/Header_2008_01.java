/*
 * Reads a text file header made of four lines followed by one channel name per line. The
 * constructor reads the four lines, and analysisHeader checks the first against headerType and
 * parses header size, sampling and channel count, which also sizes chNames. The constructor then
 * fills in the names. Any failure is rethrown, which is how HeaderReader learns that this format
 * does not fit the file.
 */
package yks.common.file.header.readers;

import java.io.BufferedReader;
import java.io.FileReader;

import org.apache.log4j.Logger;

public class  Header_2008_01 {
  private static final int headerItems = 4;
  private String[]  headerStr = new String[headerItems];
  private int headerSize;
  private int channels;
  private String[]  chNames;
  private int sampling;
  public static final String headerType = "YKS-Header2008-01";
  private static final Logger logger = Logger.getLogger("Header_2008_01");

  public Header_2008_01(String path) throws Exception {
    if(logger.isDebugEnabled()) logger.debug("path : " + path);
    BufferedReader  in = null;
    try {
      in = new BufferedReader(new FileReader(path));
      if(logger.isDebugEnabled()) logger.debug("------ file data (S) ------");
      // A file shorter than four lines leaves null entries, and analysisHeader then fails with a
      // type mismatch or a null pointer.
      for(int idx = 0 ; idx < headerItems ; idx++){
        headerStr[idx] = in.readLine();
        if(logger.isDebugEnabled()) logger.debug(headerStr[idx]);
      }
      if(logger.isDebugEnabled()) logger.debug("------ file data (E) ------");
      analysisHeader();
      // This must run after analysisHeader, which allocates chNames; missing name lines are stored
      // as null.
      for(int idx = 0 ; idx < channels ; idx++){
        chNames[idx] = in.readLine();
        if(logger.isDebugEnabled())
          logger.debug("channel #" + (idx + 1) + " : [" + chNames[idx] + "]");
      }
    }   catch (Exception e) {
      if(logger.isDebugEnabled()) logger.debug(e.toString());
      throw e;
    } finally {
      if(in != null){
        try {
          in.close();
          if(logger.isDebugEnabled()) logger.debug(path + " closed");
        } catch (Exception ce){
          if(logger.isDebugEnabled()) logger.debug(ce.toString());
        }
      }
    }
  }

  private void analysisHeader() throws Exception {
    if(!headerType.equals(headerStr[0]))
      throw new Exception("header type mismatch");
    // Each value is a space-separated field at a fixed index: a second line of a b c 512 gives a
    // header size of 512, while sampling and channels take the third field of their lines.
    String[]    wk = headerStr[1].split(" ");
    headerSize = Integer.parseInt(wk[3]);
    if(logger.isDebugEnabled()) logger.debug("header size : " + headerSize);
    wk = headerStr[2].split(" ");
    sampling = Integer.parseInt(wk[2]);
    if(logger.isDebugEnabled()) logger.debug("sampling : " + sampling);
    wk = headerStr[3].split(" ");
    channels = Integer.parseInt(wk[2]);
    if(logger.isDebugEnabled()) logger.debug("channels : " + channels);
    chNames = new String[channels];
  }

  public int  getSampling(){
    return  this.sampling;
  }

  public int  getChannels(){
    return  this.channels;
  }

  public String[] getChannelNames(){
    return  this.chNames;
  }

  /**
   * Returns the header size parsed from the second line, not the header text.
   */
  public int  getFileHeader(){
    return  this.headerSize;
  }

}
