/*
 * Finds which header format a file uses by trying every class found under the sibling readers
 * package. The constructor lists candidate class names by scanning jar files on the class path,
 * then loads each one and calls its String constructor with the file path. A constructor that
 * throws rejects the file, and one that returns is kept. If several succeed, the last one tried
 * wins, and getHeaderClass returns null when none accepted the file. A null path only prints the
 * candidate list.
 */
package yks.common.file.header;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class HeaderReader {

  /**
   * Reader instance that last accepted the file; it stays null if no reader did.
   */
  private Object  headerClass = null;
  private String  readerPackageName;
  private static final Logger logger = Logger.getLogger("HeaderReader");

  public HeaderReader(String path){
    String  myPackageName = getClass().getPackage().getName();
    // Readers are found by a package name built from this class's own package, so they must sit in
    // its readers subpackage.
    readerPackageName = myPackageName + ".readers";
    if(path == null){
      debug_infoDisp();
      return;
    }
    // Dots become slashes because jar entry names are slash-separated paths.
    Vector<String>    classes = getClassNames(readerPackageName.replaceAll("\\.", "/"));
    for(String clsName : classes){
      String  clsPath = readerPackageName + "." + clsName;
      try{
        Class<?> c = Class.forName(clsPath);
        // Classes without a public String constructor are skipped quietly; other failures,
        // including a reader rejecting the file, are only logged at debug level.
        Constructor<?> constructor = c.getConstructor(new Class[]{String.class});
        Object readerObj = constructor.newInstance(new Object[]{path});
        headerClass = readerObj;
      } catch( NoSuchMethodException e ){
        // not a reader class (no String constructor)
      } catch( Exception e ){
        if( logger.isDebugEnabled())
          logger.debug(e.toString());
      }
    }
  }

  private void debug_infoDisp(){
    System.out.println("reader package name : " + readerPackageName);
    Vector<String>    classes = getClassNames(readerPackageName.replaceAll("\\.", "/"));
    for(String className : classes){
      System.out.println("class : " + readerPackageName + "." + className);
    }
  }

  private Vector<String> getClassNames(String path){
    Vector<String>    classes = new Vector<String>();
    Properties  prop = System.getProperties();
    String propVal = prop.getProperty("java.class.path");
    if(logger.isDebugEnabled()) logger.debug(propVal);
    // Only class path elements that are regular files are opened as jars, so readers compiled into
    // a directory on the class path are not found.
    for( String jarPath : propVal.split( File.pathSeparator ) ){
      if(logger.isDebugEnabled()) logger.debug("jar : " + jarPath );
      try{
        File file = new File( jarPath );
        if(file.isFile()){
          JarFile jar = new JarFile( jarPath );
          Enumeration<JarEntry> en = jar.entries();
          while( en.hasMoreElements() ){
            JarEntry je = en.nextElement();
            if(je.isDirectory())
              continue;
            String  className = je.getName();
            // Names with a $ after the first character, such as nested classes, are skipped.
            if( className.indexOf("$") > 0 )
              continue;
            int pos = className.indexOf(".class");
            if( pos < 0 )
              continue;
            if(logger.isDebugEnabled()) logger.debug(je);
            // This is a substring match, so classes in packages below readers also match; only the
            // simple name is kept, e.g. yks/common/file/header/readers/Header_2008_01.class gives
            // Header_2008_01.
            if( className.indexOf(path) >= 0){
              String[]  wk = className.substring(0, pos).split("/");
              classes.add(wk[wk.length - 1]);
            }
          }
          jar.close();
        }
      } catch ( IOException e ){
        logger.error(jarPath + "(" + e.toString() + ")");
      }
    }
    return  classes;
  }

  public Object getHeaderClass(){
    return(headerClass);
  }

  public static void main(String[] args) {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    URL url = cl.getResource("Config/log4j.xml");
    DOMConfigurator.configure(url);
    new HeaderReader("D:\\temp\\sincos.bin");

  }

}
