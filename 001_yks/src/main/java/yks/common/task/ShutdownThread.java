/*
 * Runs a ShutDownIF's stopThread on this thread when the thread runs, with trace logging before
 * and after; a null target is skipped, so run then only logs.
 */
package yks.common.task;

import org.apache.log4j.Logger;

public class ShutdownThread extends Thread
{
    private ShutDownIF shutdown = null;
    private Logger log = Logger.getLogger("ShutdownThread");
    
    public ShutdownThread(ShutDownIF shutdown)
    {
       this.shutdown = shutdown; 
    }
    
    public void run()
    {
        if(log.isTraceEnabled())
        {
            log.trace("Shutting down");
        }
        if(shutdown != null)    shutdown.stopThread();
        if(log.isTraceEnabled())
        {
            log.trace("Shutdown complete");
        }
    }
}
