package util;

import javax.swing.event.EventListenerList;

public class UtilThreadListener {
 
/**
  * Liste des listeners de cette classe
  *
  */
 private final EventListenerList listeners = new EventListenerList ();
/**
  * add threadListener
  *
  */
 public void addThreadListener (ThreadListener listener)
 { listeners.add (ThreadListener.class, listener); }
/**
  * remove threadListener
  *
  */
 public void removeThreadListener (ThreadListener listener)
 { listeners.remove  (ThreadListener.class, listener); }
/**
  * get  threadListener list
  *
  */
 public ThreadListener [] getThreadListener ()
 { return  listeners.getListeners (ThreadListener.class); }

 /**
  * notify threadListener list
  *@param event
  *
  */
 protected void threadChanged (ThreadEvent e)
 {
   // getListeners returns a fresh array, so a listener may add or remove listeners during
   // notification.
   ThreadListener [] listeners = getThreadListener ();
   for (ThreadListener listener: listeners)
     {
	if (listener != null)
	  {
	    // Each listener runs on the thread calling threadChanged, which is the finished worker,
	    // not the Swing event thread.
	    listener.FinThread (e);
	  }
     }
 }
}
